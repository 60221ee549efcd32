/*
 * Shows a recruitment screen: two carousels of job offers and testimonials read from the local CMS
 * store, and an application form that the customer web service prefills. The user picks a job from
 * a dialog and a CV through a system chooser. loadFileUri copies the chosen document into the
 * cache as cv.<extension>, turns an image into a one-page PDF, and records cvUri and extension.
 * envoyerAction later uses those two fields to find the cached file, upload it, and hand the
 * returned server file name plus the form values to EnvoyerTask, which posts the application and
 * resets the form on success.
 */
package com.ixdavan.common.fragments.menu.recrutement;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.menu.recrutement.SSJobPagerAdapter;
import com.ixdavan.common.adapter.menu.recrutement.SSTemoignagePagerAdapter;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSJob;
import com.ixdavan.common.models.cms.SSTemoignage;
import com.ixdavan.common.models.commons.SSPays;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomViewPager;
import com.ixdavan.common.view.carte.SSPageControlItemView;
import com.ixdavan.common.webservices.SSWebServices;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected CV lives in two fields, cvUri and extension, which loadFileUri, fichierAction and a
 * successful EnvoyerTask write. The loader that construct and envoyerAction show is hidden again
 * by whichever callback or task ends that flow.
 */
public class SSRecrutementFragment extends SSFragmentParent {

    private ScrollView recrutementScrollView;
    private CustomViewPager recrutementJobsViewPager, recrutementTemoignagesViewPager;
    private LinearLayout recrutementJobsPageControlLayout, recrutementTemoignagesPageControlLayout, recrutementFichierLayout;
    private TextView recrutementTitle3TextView, recrutementFichierTextView;
    /**
     * envoyerAction requires text in all of these fields except the message, which it sends even
     * when empty.
     */
    private SSEditText recrutementNomEditText, recrutementPrenomEditText,
            recrutementAdresseEditText, recrutementCodePostalEditText,
            recrutementVilleEditText, recrutementPaysEditText,
            recrutementTelephoneEditText, recrutementEmailEditText,
            recrutementMessageEditText;
    /**
     * The poste button's label also holds the chosen job: posteAction and reloadDatas set it, and
     * envoyerAction sends it as the job parameter.
     */
    private Button recrutementPosteButton, recrutementTelechargezButton;

    /**
     * Both lists are final and are refilled in place by reloadDatas. The same instances are given
     * to the pager adapters in construct, so the lists are never reassigned.
     */
    private final List<SSJob> jobs = new ArrayList<>();
    private final List<SSTemoignage> temoignages = new ArrayList<>();

    /**
     * These are pager positions, not list indexes. The page-control dots map them back with modulo
     * the list size.
     */
    private int currentJobIndex = 0, currentTemoignageIndex = 0;

    private SSJobPagerAdapter jobsAdapter;
    private SSTemoignagePagerAdapter temoignagesAdapter;
    /**
     * Non-null only after loadFileUri has copied the chosen document into the cache. envoyerAction
     * refuses to send without it.
     */
    private Uri cvUri = null;
    /**
     * Names the cached copy cv.<extension> that envoyerAction uploads. It becomes "pdf" once an
     * image has been converted.
     */
    private String extension;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_recrutement;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.recrutement);
    }

    /**
     * Passes false for attachToRoot because the fragment's container attaches the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through getView(). Without a view nothing is bound and no
        // customer request starts.
        if (getView() == null) {
            return;
        }

        recrutementScrollView = (ScrollView) getView().findViewById(R.id.recrutementScrollView);
        TextView recrutementAccrocheTextView = (TextView) getView().findViewById(R.id.recrutementAccrocheTextView);
        recrutementJobsViewPager = (CustomViewPager) getView().findViewById(R.id.recrutementJobsViewPager);
        recrutementJobsPageControlLayout = (LinearLayout) getView().findViewById(R.id.recrutementJobsPageControlLayout);
        recrutementTemoignagesViewPager = (CustomViewPager) getView().findViewById(R.id.recrutementTemoignagesViewPager);
        recrutementTemoignagesPageControlLayout = (LinearLayout) getView().findViewById(R.id.recrutementTemoignagesPageControlLayout);
        recrutementTitle3TextView = (TextView) getView().findViewById(R.id.recrutementTitle3TextView);
        recrutementNomEditText = (SSEditText) getView().findViewById(R.id.recrutementNomEditText);
        recrutementPrenomEditText = (SSEditText) getView().findViewById(R.id.recrutementPrenomEditText);
        recrutementAdresseEditText = (SSEditText) getView().findViewById(R.id.recrutementAdresseEditText);
        recrutementCodePostalEditText = (SSEditText) getView().findViewById(R.id.recrutementCodePostalEditText);
        recrutementVilleEditText = (SSEditText) getView().findViewById(R.id.recrutementVilleEditText);
        recrutementPaysEditText = (SSEditText) getView().findViewById(R.id.recrutementPaysEditText);
        recrutementTelephoneEditText = (SSEditText) getView().findViewById(R.id.recrutementTelephoneEditText);
        recrutementEmailEditText = (SSEditText) getView().findViewById(R.id.recrutementEmailEditText);
        recrutementPosteButton = (Button) getView().findViewById(R.id.recrutementPosteButton);
        recrutementFichierLayout = (LinearLayout) getView().findViewById(R.id.recrutementFichierLayout);
        recrutementFichierTextView = (TextView) getView().findViewById(R.id.recrutementFichierTextView);
        recrutementTelechargezButton = (Button) getView().findViewById(R.id.recrutementTelechargezButton);
        recrutementMessageEditText = (SSEditText) getView().findViewById(R.id.recrutementMessageEditText);
        Button recrutementPostulezButton = (Button) getView().findViewById(R.id.recrutementPostulezButton);
        Button envoyerButton = (Button) getView().findViewById(R.id.envoyerButton);

        // Underlines the whole tagline text by spanning 0 to its length, so the text from the
        // layout is kept and only restyled.
        SpannableString spanString = new SpannableString(recrutementAccrocheTextView.getText().toString());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        recrutementAccrocheTextView.setText(spanString);

        recrutementPosteButton.setOnClickListener((View.OnClickListener) v -> posteAction());

        recrutementTelechargezButton.setOnClickListener((View.OnClickListener) v -> onClickTelechargezAction());

        recrutementFichierLayout.setOnClickListener((View.OnClickListener) v -> fichierAction());

        // The 80dp side padding with clipToPadding off lets the neighbouring pages show in the
        // padded margins around the centred one.
        recrutementJobsViewPager.setPadding(SSUtils.getValueInDP(activity, 80), 0, SSUtils.getValueInDP(activity, 80), 0);
        recrutementJobsViewPager.setClipToPadding(false);
        recrutementJobsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the raw pager position and redraws the dots, which reduce it modulo the
                // job count.
                currentJobIndex = position;
                reloadJobsPageControl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        jobsAdapter = new SSJobPagerAdapter(activity, jobs);
        // Tapping a job card opens a detail fragment for that job on the back stack, leaving this
        // form state in place beneath it.
        jobsAdapter.setOnJobPagerAdapterListener((pagerAdapter, job) -> {
            SSJobFragment fragment = new SSJobFragment();
            fragment.setJob(job);
            activity.addFragmentToBackStack(fragment, true);
        });
        recrutementJobsViewPager.setAdapter(jobsAdapter);

        // Same peeking layout as the job pager, for the testimonials carousel.
        recrutementTemoignagesViewPager.setPadding(SSUtils.getValueInDP(activity, 80), 0, SSUtils.getValueInDP(activity, 80), 0);
        recrutementTemoignagesViewPager.setClipToPadding(false);
        recrutementTemoignagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTemoignageIndex = position;
                reloadTemoignagesPageControl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        temoignagesAdapter = new SSTemoignagePagerAdapter(activity, temoignages);
        recrutementTemoignagesViewPager.setAdapter(temoignagesAdapter);

        recrutementPostulezButton.setOnClickListener((View.OnClickListener) v -> postulezAction());

        envoyerButton.setOnClickListener((View.OnClickListener) v -> envoyerAction());

        // Runs after both adapters exist, because it notifies them and moves their pagers.
        reloadDatas();

        // The loader stays up until CustomerTask.onPostExecute hides it, whether the customer
        // request succeeds or fails.
        activity.showLoader(true);
        new CustomerTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(true);
        activity.getNavigationBar().showClose();
        activity.getNavigationBar().hideMenu();
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "compte", "recrutement",
                "recrutement");
    }

    /**
     * Reloads jobs and testimonials from the local store, resets each pager, and preselects the
     * first job name on the poste button.
     */
    private void reloadDatas() {
        jobs.clear();
        jobs.addAll(SSCmsDAO.jobs(activity));
        // The adapter is notified before setCurrentItem so the pager sees the new item count
        // before it moves to a position in it.
        jobsAdapter.notifyDataSetChanged();
        // The start position is a multiple of the list size, so modulo maps it to the first entry.
        // For example, 4 jobs give position 400, and 400 % 4 = 0 selects dot 0. An empty list
        // gives position 0.
        currentJobIndex = jobs.size() * 100;
        recrutementJobsViewPager.setCurrentItem(currentJobIndex);
        reloadJobsPageControl();

        temoignages.clear();
        temoignages.addAll(SSCmsDAO.temoignages(activity));
        temoignagesAdapter.notifyDataSetChanged();
        currentTemoignageIndex = temoignages.size() * 100;
        recrutementTemoignagesViewPager.setCurrentItem(currentTemoignageIndex);
        reloadTemoignagesPageControl();

        // With no jobs the button keeps its layout text.
        if (jobs.size() > 0) {
            recrutementPosteButton.setText(jobs.get(0).getNom());
        }
    }

    /**
     * Rebuilds one dot per job and selects the dot for the current pager position. When the list
     * is empty the loop never runs, so the modulo is never evaluated.
     */
    private void reloadJobsPageControl() {
        recrutementJobsPageControlLayout.removeAllViews();
        for (int i = 0; i < jobs.size(); i++) {
            SSPageControlItemView personalisationPageControlItemView = new SSPageControlItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 2dp left margin, spacing them without a leading
            // gap.
            layoutParams.setMargins(i == 0 ? 0 : SSUtils.getValueInDP(activity, 2), 0, 0, 0);
            personalisationPageControlItemView.setLayoutParams(layoutParams);
            personalisationPageControlItemView.setTag(i);
            // For example, with 4 jobs, position 401 gives 401 % 4 = 1, so the second dot is
            // selected.
            personalisationPageControlItemView.setSelected(i == (currentJobIndex % jobs.size()));
            recrutementJobsPageControlLayout.addView(personalisationPageControlItemView);
        }
    }

    /**
     * Same dot rebuild as reloadJobsPageControl, driven by the testimonial list and
     * currentTemoignageIndex.
     */
    private void reloadTemoignagesPageControl() {
        recrutementTemoignagesPageControlLayout.removeAllViews();
        for (int i = 0; i < temoignages.size(); i++) {
            SSPageControlItemView personalisationPageControlItemView = new SSPageControlItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(i == 0 ? 0 : SSUtils.getValueInDP(activity, 2), 0, 0, 0);
            personalisationPageControlItemView.setLayoutParams(layoutParams);
            personalisationPageControlItemView.setTag(i);
            personalisationPageControlItemView.setSelected(i == (currentTemoignageIndex % temoignages.size()));
            recrutementTemoignagesPageControlLayout.addView(personalisationPageControlItemView);
        }
    }

    /**
     * Takes a URI from the document chooser and derives an extension from its path. It copies the
     * content into cache/cv.<extension>, converts an image to cache/cv.pdf, and only then shows
     * the file row and stores cvUri.
     */
    public void loadFileUri(Uri uri) {
        if (uri == null) {
            return;
        }
        // The extension is read from the path, so a URI without a path is ignored and the earlier
        // selection stays.
        if (uri.getPath() == null) {
            return;
        }

        // Reset first; a pick that is rejected below restores the previous extension so it still
        // matches the stored URI and file row.
        String previousExtension = extension;
        extension = null;
        // For example, a path like /document/image:42 has no usable suffix, so every image is
        // treated as jpg and later converted to PDF.
        if (uri.getPath().toLowerCase().startsWith("/document/image")) {
            extension = "jpg";
        } else if (uri.getPath().toLowerCase().startsWith("/document/raw")) {
            // For example, /document/raw:/dir/cv.PDF splits on the literal dot into [".../cv",
            // "PDF"], so the extension is "pdf". A path without a dot yields one element, the
            // whole lowercased path.
            String path = uri.getPath();
            String[] tmp = path.split(Pattern.quote("."));
            if (tmp.length > 0) {
                extension = tmp[tmp.length - 1].toLowerCase();
            }
        }
        // Normalises jpeg to jpg so that both reach the image-to-PDF branch below.
        if (extension != null) {
            if (extension.contentEquals("jpeg")) {
                extension = "jpg";
            }
        }

        if (extension == null) {
            extension = previousExtension;
            return;
        }

        // The copy always uses this fixed cache name, so a new pick with the same extension
        // overwrites the previous copy.
        File file = new File(activity.getCacheDir(), "cv." + extension);

        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().
                    openFileDescriptor(uri, "r");

            // The resolver returned no descriptor: the method stops before cvUri is set, so the
            // row is not shown.
            if (parcelFileDescriptor == null) {
                return;
            }

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // Copies through a 1 KB buffer until read returns -1 at end of stream. The loop test
            // is > 0, so a zero-length read also ends it.
            InputStream inputStream = new FileInputStream(fileDescriptor);
            OutputStream outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();

            // Images are wrapped into a centered A4 PDF before being sent
            if (extension != null) {
                if (extension.contentEquals("jpg")) {
                    try {
                        // Zero margins let the image fill the A4 page. extension is switched to
                        // pdf before writing, so envoyerAction later looks for cv.pdf.
                        Document document = new Document();
                        document.setMargins(0, 0, 0, 0);
                        File pdfFile = new File(activity.getCacheDir(), "cv.pdf");
                        extension = "pdf";
                        PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                        document.open();
                        // Reads the whole cached image back into memory so iText can detect its
                        // format from the bytes.
                        int size = (int) file.length();
                        byte[] bytes = new byte[size];
                        InputStream is = new BufferedInputStream(new FileInputStream(file));
                        is.read(bytes, 0, bytes.length);
                        is.close();
                        Image im = Image.getInstance(bytes);
                        // scaleToFit keeps the aspect ratio within A4 (595 x 842 pt). For example,
                        // a 1190 x 800 px image scales to 595 x 400, giving x = 0 and y = (842 -
                        // 400) / 2 = 221.
                        im.scaleToFit(PageSize.A4);
                        float x = (PageSize.A4.getWidth() - im.getScaledWidth()) / 2;
                        float y = (PageSize.A4.getHeight() - im.getScaledHeight()) / 2;
                        im.setAbsolutePosition(x, y);
                        document.add(im);
                        document.close();
                    } catch (Exception e) {
                        return;
                    }
                }
            }

            // Reached only after a successful copy, and conversion where it applies. The label
            // shows the cached name, such as cv.pdf for an image.
            recrutementFichierLayout.setVisibility(View.VISIBLE);
            recrutementTelechargezButton.setVisibility(View.GONE);
            recrutementFichierTextView.setText("cv." + extension);
            cvUri = uri;
        } catch (Exception e) {
            SSUtils.log("SSRecrutementFragment", "Error loadFileUri : " + e.getMessage());
        }
    }

    public void postulezAction() {
        // Scrolls the form to the third title's vertical position inside the scroll view.
        recrutementScrollView.smoothScrollTo(0, (int) recrutementTitle3TextView.getY());
    }

    /**
     * Shows every job name as a dialog item, in list order. The choice only changes the button
     * label, which envoyerAction sends as the job.
     */
    public void posteAction() {
        final CharSequence[] items = new CharSequence[jobs.size()];
        for (SSJob job : jobs) {
            items[jobs.indexOf(job)] = job.getNom();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(items, (dialog, index) -> {
            String item = items[index].toString();
            recrutementPosteButton.setText(item);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void onClickTelechargezAction() {
        // Goes through the permissions dispatcher before opening the file chooser. The result
        // comes back through onRequestPermissionsResult.
        SSRecrutementFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(this);
    }

    public void telechargezAction() {
        Intent intent = new Intent();
        intent.setType("*/*");
        String[] mimeTypes = {"image/*", "application/rtf", "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked document returns to the hosting activity with request code 98.
        activity.startActivityForResult(Intent.createChooser(intent, "Choose Picture"), 98);
    }

    /**
     * Tapping the selected-file row offers two choices: remove the CV or pick another one.
     */
    public void fichierAction() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage(getResources().getString(R.string.modifiez_votre_cv));
        // Removing clears both CV fields, so envoyerAction will refuse to send until a new file is
        // chosen.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.supprimer), (dialogInterface, i) -> {
            cvUri = null;
            extension = null;
            recrutementFichierLayout.setVisibility(View.GONE);
            recrutementTelechargezButton.setVisibility(View.VISIBLE);
        });
        // Replacing goes through the same permission-checked chooser as the download button.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialogInterface, i) -> SSRecrutementFragmentPermissionsDispatcher.telechargezActionWithPermissionCheck(this));
        alertDialog.show();
    }

    /**
     * Runs the checks in order (required fields and CV, email format, cached file present) and
     * stops with an alert at the first failure. It then uploads the CV file and chains EnvoyerTask
     * from the upload callback.
     */
    public void envoyerAction() {
        SSUtils.hideKeyboard(activity);
        // Each required field and the CV must be filled. Hitting this branch shows an alert and
        // tracks an error event, but does not show the loader.
        if (recrutementNomEditText.getText().length() == 0
                || recrutementPrenomEditText.getText().length() == 0
                || recrutementAdresseEditText.getText().length() == 0
                || recrutementCodePostalEditText.getText().length() == 0
                || recrutementVilleEditText.getText().length() == 0
                || recrutementPaysEditText.getText().length() == 0
                || recrutementTelephoneEditText.getText().length() == 0
                || recrutementEmailEditText.getText().length() == 0
                || cvUri == null) {
            activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                    getString(R.string.tous_les_champs_doivent_etre_renseignes),
                    getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur",
                    getString(R.string.envoi_des_donnees_impossible),
                    getString(R.string.tous_les_champs_doivent_etre_renseignes),
                    "compte/recrutement");
            return;
        }

        // Format errors are only checked once every field is non-empty.
        if (!SSUtils.isValidEmail(recrutementEmailEditText.getText())) {
            activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                    getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct),
                    getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur",
                    getString(R.string.envoi_des_donnees_impossible),
                    getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct),
                    "compte/recrutement");
            return;
        }

        if (cvUri != null) {
            // The extension is needed to rebuild the cache file name that loadFileUri wrote.
            if (extension == null) {
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
                return;
            }

            // The cached copy can be absent even with cvUri set, so its existence is checked
            // before uploading.
            File file = new File(activity.getCacheDir(), "cv." + extension);
            if (!file.exists()) {
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
                return;
            }

            // From here the loader stays visible until one of the upload callbacks or EnvoyerTask
            // hides it.
            activity.showLoader(true);

            SSWebServices.jobsUpload(activity, file, new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A non-successful response leaves the body null. Parsing then either throws
                    // into the catch or yields no file name, and both paths end in the generic
                    // error alert below.
                    String string = null;
                    if (response.isSuccessful()) {
                        string = response.body();
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        String fileName = SSJSONUtils.getStringValue(jsonObject, "file_name");
                        // A non-empty file_name means the upload was accepted. The form is posted
                        // with that name, and the loader is left for EnvoyerTask to hide.
                        if (fileName.length() > 0) {
                            EnvoyerTask task = new EnvoyerTask();
                            task.setFileName(fileName);
                            task.setNom(recrutementNomEditText.getText().toString());
                            task.setPrenom(recrutementPrenomEditText.getText().toString());
                            task.setAdresse(recrutementAdresseEditText.getText().toString());
                            task.setCodePostal(recrutementCodePostalEditText.getText().toString());
                            task.setVille(recrutementVilleEditText.getText().toString());
                            task.setPays(recrutementPaysEditText.getText().toString());
                            task.setTelephone(recrutementTelephoneEditText.getText().toString());
                            task.setEmail(recrutementEmailEditText.getText().toString());
                            task.setPoste(recrutementPosteButton.getText().toString());
                            task.setMessage(recrutementMessageEditText.getText().toString());
                            task.startTask();
                            return;
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON lands here, with the same alert and
                        // tracking as the other upload failures.
                        activity.showLoader(false);
                        activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                                getString(R.string.veuillez_reessayer_ulterieurement),
                                getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur",
                                getString(R.string.envoi_des_donnees_impossible),
                                getString(R.string.veuillez_reessayer_ulterieurement),
                                "compte/recrutement");
                        return;
                    }

                    // Reached when the body parsed but carried no file_name.
                    activity.showLoader(false);
                    activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                            getString(R.string.veuillez_reessayer_ulterieurement),
                            getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur",
                            getString(R.string.envoi_des_donnees_impossible),
                            getString(R.string.veuillez_reessayer_ulterieurement),
                            "compte/recrutement");
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or transport failure of the upload shows the same generic error and
                    // tracking event.
                    activity.showLoader(false);
                    activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                            getString(R.string.veuillez_reessayer_ulterieurement),
                            getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur",
                            getString(R.string.envoi_des_donnees_impossible),
                            getString(R.string.veuillez_reessayer_ulterieurement),
                            "compte/recrutement");
                }

            });
            return;
        }

        activity.showLoader(true);
        EnvoyerTask task = new EnvoyerTask();
        task.setNom(recrutementNomEditText.getText().toString());
        task.setPrenom(recrutementPrenomEditText.getText().toString());
        task.setAdresse(recrutementAdresseEditText.getText().toString());
        task.setCodePostal(recrutementCodePostalEditText.getText().toString());
        task.setVille(recrutementVilleEditText.getText().toString());
        task.setPays(recrutementPaysEditText.getText().toString());
        task.setTelephone(recrutementTelephoneEditText.getText().toString());
        task.setEmail(recrutementEmailEditText.getText().toString());
        task.setPoste(recrutementPosteButton.getText().toString());
        task.setMessage(recrutementMessageEditText.getText().toString());
        task.startTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the dispatcher so a permission request started by
        // onClickTelechargezAction or fichierAction can continue to the chooser.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SSRecrutementFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Fetches the signed-in customer in the background and, on the main thread, fills name,
     * primary address, country, phone and email into the form.
     */
    private class CustomerTask extends SSAsyncTask {

        private JSONObject customer;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                customer = SSWebServices.customer(activity);
            } catch (Exception e) {
                // Any request failure is turned into a null customer, which onPostExecute reports
                // with a retry alert.
                customer = null;
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);
            try {
                // A customer object with an empty id_customer leaves the form untouched and shows
                // no alert.
                if (customer != null) {
                    String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                    if (idCustomer.length() > 0) {
                        recrutementNomEditText.setText(SSJSONUtils.getStringValue(customer, "lastname"));
                        recrutementPrenomEditText.setText(SSJSONUtils.getStringValue(customer, "firstname"));

                        // The address fields are filled only when a primary address id is present
                        // and matches an entry's id_address in the address array.
                        String idAddressPrimary = SSJSONUtils.getStringValue(customer, "id_address_primary");
                        if (idAddressPrimary.length() > 0) {
                            JSONArray adressArray = SSJSONUtils.getJSONArray(customer, "address");
                            if (adressArray != null) {
                                if (adressArray.length() > 0) {
                                    for (int i = 0; i < adressArray.length(); i++) {
                                        JSONObject adress = adressArray.getJSONObject(i);
                                        String adressIdAddress = SSJSONUtils.getStringValue(adress, "id_address");
                                        if (adressIdAddress.length() > 0) {
                                            if (idAddressPrimary.contentEquals(adressIdAddress)) {

                                                // Joins number and street with a space. For example,
                                                // "12" and "Main St" give "12 Main St". A lone value
                                                // is used as is, and if both are empty the address
                                                // field keeps its current text.
                                                String adresse = "";
                                                String adressNumber = SSJSONUtils.getStringValue(adress, "number");
                                                String adressStreet = SSJSONUtils.getStringValue(adress, "street");
                                                if (adressStreet.length() > 0) {
                                                    if (adressNumber.length() > 0) {
                                                        adressNumber += " ";
                                                    }
                                                    adressNumber += adressStreet;
                                                }
                                                if (adressNumber.length() > 0) {
                                                    adresse = adressNumber;
                                                }
                                                if (adresse.length() > 0) {
                                                    recrutementAdresseEditText.setText(adresse);
                                                }

                                                recrutementCodePostalEditText.setText(SSJSONUtils.getStringValue(adress, "postcode"));

                                                recrutementVilleEditText.setText(SSJSONUtils.getStringValue(adress, "city"));

                                                String idCountry = SSJSONUtils.getStringValue(adress, "id_country");
                                                if (idCountry.length() > 0) {
                                                    // Looks up the country name locally by numeric id. A
                                                    // non-numeric id throws into the catch below, after
                                                    // the earlier fields have already been filled.
                                                    SSPays pays = SSSetupDAO.pays(activity, Integer.parseInt(idCountry));
                                                    if (pays != null) {
                                                        recrutementPaysEditText.setText(pays.getNom());
                                                    }
                                                }
                                                // Stops at the first address whose id matches the
                                                // primary one.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Phone and email are filled whenever the customer id is present, even
                        // when no primary address matched.
                        recrutementTelephoneEditText.setText(SSJSONUtils.getStringValue(customer, "phone"));

                        recrutementEmailEditText.setText(SSJSONUtils.getStringValue(customer, "email"));
                    }
                } else {
                    // A null customer, meaning the request threw, shows a retry alert.
                    activity.showAlertDialog(getString(R.string.action_impossible),
                            getString(R.string.veuillez_reessayer_ulterieurement),
                            getString(R.string.ok), null);
                }
            } catch (Exception e) {
                // Any exception while reading the customer JSON shows the same alert. Fields set
                // before the failure keep their new values.
                activity.showAlertDialog(getString(R.string.action_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
            }
        }

    }

    /**
     * Posts the application form to the jobs web service. The caller must call every setter, and
     * setFileName with the uploaded name, before startTask.
     */
    private class EnvoyerTask extends SSAsyncTask {

        private JSONObject jobsSubmit;

        /**
         * Defaults to empty so the file_name parameter is empty if the setter was never called.
         */
        private String fileName = "";
        private String nom;
        private String prenom;
        private String adresse;
        private String codePostal;
        private String ville;
        private String pays;
        private String telephone;
        private String email;
        private String poste;
        private String message;

        private void setFileName(String fileName) {
            this.fileName = fileName;
        }
        private void setNom(String nom) {
            this.nom = nom;
        }
        private void setPrenom(String prenom) {
            this.prenom = prenom;
        }
        private void setAdresse(String adresse) {
            this.adresse = adresse;
        }
        private void setCodePostal(String codePostal) {
            this.codePostal = codePostal;
        }
        private void setVille(String ville) {
            this.ville = ville;
        }
        private void setPays(String pays) {
            this.pays = pays;
        }
        private void setTelephone(String telephone) {
            this.telephone = telephone;
        }
        private void setEmail(String email) {
            this.email = email;
        }
        private void setPoste(String poste) {
            this.poste = poste;
        }
        private void setMessage(String message) {
            this.message = message;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Without a selected CV no request is made. jobsSubmit then stays null, and
                // onPostExecute shows the generic error.
                if (cvUri == null || cvUri.getPath() == null) {
                    return null;
                }

                // Builds a form-encoded body with each value URL-encoded as UTF-8. For example, a
                // city "Le Mans" becomes city=Le+Mans.
                String urlParameters = "lastname=";
                urlParameters += URLEncoder.encode(nom, "utf-8");
                urlParameters += "&firstname=";
                urlParameters += URLEncoder.encode(prenom, "utf-8");
                urlParameters += "&address=";
                urlParameters += URLEncoder.encode(adresse, "utf-8");
                urlParameters += "&postcode=";
                urlParameters += URLEncoder.encode(codePostal, "utf-8");
                urlParameters += "&city=";
                urlParameters += URLEncoder.encode(ville, "utf-8");
                urlParameters += "&country=";
                urlParameters += URLEncoder.encode(pays, "utf-8");
                urlParameters += "&phone=";
                urlParameters += URLEncoder.encode(telephone, "utf-8");
                urlParameters += "&email=";
                urlParameters += URLEncoder.encode(email, "utf-8");
                urlParameters += "&job=";
                urlParameters += URLEncoder.encode(poste, "utf-8");
                urlParameters += "&file_name=";
                urlParameters += fileName;
                urlParameters += "&message=";
                urlParameters += URLEncoder.encode(message, "utf-8");

                // jobsSubmit keeps the parsed server reply. onPostExecute reads its success and
                // error strings.
                jobsSubmit = SSWebServices.jobs(activity, urlParameters);
            } catch (Exception e) {
                // Any encoding or request failure is treated like an empty reply.
                jobsSubmit = null;
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Hides the loader shown by envoyerAction before any result alert appears.
            activity.showLoader(false);

            if (jobsSubmit != null) {
                String success = SSJSONUtils.getStringValue(jobsSubmit, "success");
                String error = SSJSONUtils.getStringValue(jobsSubmit, "error");

                // A non-empty success message clears every field and the CV selection, resets the
                // job to the first entry, and shows the server's message.
                if (success.length() > 0) {
                    recrutementNomEditText.setText("");
                    recrutementPrenomEditText.setText("");
                    recrutementAdresseEditText.setText("");
                    recrutementCodePostalEditText.setText("");
                    recrutementVilleEditText.setText("");
                    recrutementPaysEditText.setText("");
                    recrutementTelephoneEditText.setText("");
                    recrutementEmailEditText.setText("");
                    recrutementMessageEditText.setText("");
                    if (jobs.size() > 0) {
                        recrutementPosteButton.setText(jobs.get(0).getNom());
                    }
                    // Clearing both CV fields and restoring the download button means the next
                    // application must pick a file again.
                    cvUri = null;
                    extension = null;
                    recrutementFichierLayout.setVisibility(View.GONE);
                    recrutementTelechargezButton.setVisibility(View.VISIBLE);
                    activity.showAlertDialog(getString(R.string.recrutement),
                            success,
                            getString(R.string.ok), null);
                    return;
                }

                // A server error string is shown to the user as is and sent with the tracking
                // event.
                if (error.length() > 0) {
                    activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                            error, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur",
                            getString(R.string.envoi_des_donnees_impossible), error,
                            "compte/recrutement");
                    return;
                }

                // A reply with neither success nor error falls back to the generic retry message.
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur",
                        getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        "compte/recrutement");
            } else {
                // No reply, from a failed request or a skipped one, shows the same generic error
                // and tracking event.
                activity.showAlertDialog(getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur",
                        getString(R.string.envoi_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        "compte/recrutement");
            }
        }

    }

}
