/*
 * Robolectric tests drive the app through its help, support, information and job-application
 * screens as a signed-in customer would. Each test gets its start state and several helpers from
 * AfterOrderJobsTest, moves by deep links, clicks and typing, and awaits each fragment before
 * touching it. Results are checked against what AppRun.server recorded (contact tickets, job
 * applications) or the message of the latest dialog. Screens the app opens for a result (photo
 * pick, file chooser, permission request) are answered by hand through ShadowActivity, and the
 * Downloads provider serves the chosen CV from a path carried in its Uri.
 */
package com.ixdavan.common.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.infos.InfosFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpArticleDetailFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpConfirmationFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpFormFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpSelectProductFragment;
import com.ixdavan.common.account.support.SupportDetailFragment;
import com.ixdavan.common.account.support.SupportFragment;
import com.ixdavan.common.account.support.SupportSectionFragment;
import com.ixdavan.common.fragments.menu.SSMentionsLegalesFragment;
import com.ixdavan.common.fragments.menu.cgv.SSCgvFragment;
import com.ixdavan.common.fragments.menu.recrutement.SSRecrutementFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.ixdavan.common.jobs.AfterOrderJobsTest.clickText;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.deepLink;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.find;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.followStartedIntent;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.lastOrderId;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.signedInWithOrder;
import static com.ixdavan.common.jobs.AfterOrderJobsTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * Setup and teardown are delegated to a fresh AfterOrderJobsTest instance, so both classes
     * begin and end each test in the same process state.
     */
    @Before
    public void newProcess() {
        new AfterOrderJobsTest().newProcess();
    }

    @After
    public void finish() {
        new AfterOrderJobsTest().finish();
    }

    @Test
    public void helpWithAnOrder() throws Exception {
        // The order placed here is the one whose id the first help ticket must carry in id_order.
        AppRun app = signedInWithOrder("aide@example.com", "113");
        String id = lastOrderId(app);
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment orders = app.await(OrdersFragment.class);
        // The list fills after loading, so the test waits for at least one help button; taking
        // index 0 of an empty list would throw.
        assertTrue(app.waitFor(() -> !find(orders.getView(), R.id.helpButton).isEmpty()));
        find(orders.getView(), R.id.helpButton).get(0).performClick();
        OrderHelpFragment help = app.await(OrderHelpFragment.class);
        // The assertion message is the screen's text list, so a failure shows which reasons were
        // offered.
        assertTrue(texts(help).toString(), app.waitFor(() -> texts(help).contains("Ma commande est en retard")));
        // While the order is still in progress only the late-order reason is offered; the
        // missing-product reason must wait until ageOrders moves the order into the past orders.
        assertTrue(!texts(help).contains("Un produit manquait"));
        clickText(help.getView(), "Ma commande est en retard");
        app.await(OrderHelpArticleDetailFragment.class);
        app.click(R.id.formButton);
        app.await(OrderHelpFormFragment.class);
        app.type(R.id.textEditText, "Toujours rien reçu");
        app.click(R.id.submitButton);
        app.await(OrderHelpConfirmationFragment.class);
        // last returns the most recently recorded ticket, the one just submitted.
        Map<String, Object> ticket = last(AppRun.server.contacts());
        assertEquals(id, ticket.get("id_order"));
        assertEquals("ORDER_INPROGRESS_LATE", ticket.get("id_internal"));

        // once delivered: a missing product, with a photo
        AppRun.server.ageOrders(Duration.ofDays(2));
        // Opening the list again after ageing is what shows the aged order under the past-orders
        // heading checked next.
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment past = app.await(OrdersFragment.class);
        assertTrue(app.waitFor(() -> texts(past).contains(app.activity.getString(R.string.commandes_passees))));
        find(past.getView(), R.id.helpButton).get(0).performClick();
        OrderHelpFragment help2 = app.await(OrderHelpFragment.class);
        assertTrue(app.waitFor(() -> texts(help2).contains("Un produit manquait")));
        clickText(help2.getView(), "Un produit manquait");
        app.await(OrderHelpArticleDetailFragment.class);
        app.click(R.id.formButton);
        OrderHelpSelectProductFragment select = app.await(OrderHelpSelectProductFragment.class);
        assertTrue(app.waitFor(() -> !find(select.getView(), R.id.productCheckbox).isEmpty()));
        // Only the first product is ticked, so the ticket's order_product[] list must hold exactly
        // one entry.
        find(select.getView(), R.id.productCheckbox).get(0).performClick();
        app.click(R.id.nextButton);
        app.await(OrderHelpFormFragment.class);
        app.click(R.id.addFileButton);
        // startedForResult discards other started intents until it finds this request code, so the
        // add-file button must have launched its pick with it.
        Intent pick = startedForResult(app, 100);
        // the gallery hands back a content:// Uri, readable only through the ContentResolver
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver now returns these five bytes for the Uri, letting the ticket's image
        // be compared byte for byte.
        shadowOf(app.activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // The pick result is delivered as the gallery would, so the form reads the photo through
        // the ContentResolver.
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        app.type(R.id.textEditText, "Il manquait les sushis");
        app.click(R.id.submitButton);
        app.await(OrderHelpConfirmationFragment.class);
        ticket = last(AppRun.server.contacts());
        assertEquals("ORDER_COMPLETE_INCOMPLETE", ticket.get("id_internal"));
        assertArrayEquals(photo, (byte[]) ticket.get("image"));
        assertEquals(1, ((List<?>) ticket.get("order_product[]")).size());
    }

    @Test
    public void contactCustomerService() throws Exception {
        AppRun app = signedInWithOrder("service@example.com", null);
        app.click(R.id.navigationFooterCompteItemView);
        app.await(AccountFragment.class);
        app.click(R.id.supportButton);
        // The support button goes through a started intent, which must be carried on before
        // SupportFragment can be awaited.
        followStartedIntent(app);
        SupportFragment support = app.await(SupportFragment.class);
        clickText(support.getView(), "Commandes");
        SupportSectionFragment sections = app.await(SupportSectionFragment.class);
        clickText(sections.getView(), "Ma commande est en retard");
        SupportDetailFragment detail = app.await(SupportDetailFragment.class);
        // The email field is expected prefilled with the signed-in account's address.
        EditText email = editTextWithHint(detail.getView(), "email *");
        assertEquals("service@example.com", email.getText().toString());

        // Sending with the order number and message still empty must raise the mandatory-fields
        // dialog.
        app.click(R.id.formulaireEnvoyerButton);
        assertEquals(app.activity.getString(R.string.tous_les_champs_obligatoires_doivent_etre_renseignes), lastDialogMessage());

        // find with View.NO_ID serves here as a walk over every view; exactly one field may have a
        // hint mentioning mail.
        assertEquals(1, find(detail.getView(), View.NO_ID).stream().filter(v -> v instanceof EditText && String.valueOf(((EditText) v).getHint()).toLowerCase().contains("mail")).count());
        editTextWithHint(detail.getView(), "Numéro de commande *").setText("42");
        editTextWithHint(detail.getView(), "Message *").setText("Ma commande a du retard");
        // Counted before sending so the check afterwards proves exactly one new ticket.
        int before = AppRun.server.contacts().size();
        app.click(R.id.formulaireEnvoyerButton);
        // The success dialog appears only once sending completes, hence the wait rather than a
        // direct read.
        assertTrue(app.waitFor(() -> app.activity.getString(R.string.votre_message_a_bien_ete_pris_en_compte).equals(lastDialogMessage())));
        assertEquals(before + 1, AppRun.server.contacts().size());
        Map<String, Object> ticket = last(AppRun.server.contacts());
        assertEquals("40", ticket.get("form_id"));
        assertEquals("Ma commande a du retard", ticket.get("ticket_52"));
        assertEquals("service@example.com", ticket.get("email"));
    }

    @Test
    public void informationAndLegalPages() throws Exception {
        AppRun app = signedInWithOrder("infos@example.com", null);
        app.click(R.id.navigationFooterCompteItemView);
        app.await(AccountFragment.class);
        app.click(R.id.infosButton);
        InfosFragment infos = app.await(InfosFragment.class);
        // The assertion message is the info screen's text list, shown if the legal-notice entry
        // never appears.
        assertTrue(texts(infos).toString(), app.waitFor(() -> texts(infos).contains("Mentions légales")));
        clickText(infos.getView(), "Conditions générales de vente");
        // Choosing the sales conditions starts an intent that must be carried on before
        // SSCgvFragment appears.
        followStartedIntent(app);
        SSCgvFragment cgv = app.await(SSCgvFragment.class);
        assertTrue(app.waitFor(() -> texts(cgv).contains("02")));
        deepLink(app, "ixdavan://mention");
        SSMentionsLegalesFragment mentions = app.await(SSMentionsLegalesFragment.class);
        // The legal-notice page must show "01" and no longer "02", the text the previous page
        // showed, so it does not keep the earlier content.
        assertTrue(app.waitFor(() -> texts(mentions).contains("01") && !texts(mentions).contains("02")));
    }

    @Test
    public void applyForAJob() throws Exception {
        AppRun app = signedInWithOrder("candidat@example.com", null);
        deepLink(app, "ixdavan://recrutement");
        SSRecrutementFragment jobs = app.await(SSRecrutementFragment.class);
        assertTrue(app.waitFor(() -> texts(jobs).contains("Livreur")));
        app.type(R.id.recrutementNomEditText, "Martin");
        app.click(R.id.envoyerButton);
        // With only the last name filled, sending must stop on the all-fields-required message.
        assertEquals(app.activity.getString(R.string.tous_les_champs_doivent_etre_renseignes), lastDialogMessage());

        app.type(R.id.recrutementPrenomEditText, "Léa");
        app.type(R.id.recrutementAdresseEditText, "30 rue de la Roquette");
        app.type(R.id.recrutementCodePostalEditText, "75011");
        app.type(R.id.recrutementVilleEditText, "Paris");
        app.type(R.id.recrutementPaysEditText, "France");
        app.type(R.id.recrutementTelephoneEditText, "0600000000");
        // The address has no domain, so once the CV is attached the send stops on the email-format
        // message instead.
        app.type(R.id.recrutementEmailEditText, "lea.martin");
        // Registers Downloads under the downloads-documents authority so the content Uri handed
        // back below resolves to the temp file.
        Robolectric.setupContentProvider(Downloads.class, "com.android.providers.downloads.documents");
        // The temp file's name carries generated characters, so the label later asserted as cv.pdf
        // does not echo it.
        File cv = File.createTempFile("mon-cv", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        // The tap first requests storage permission; only after allow answers it is the chooser
        // started with request code 98.
        app.click(R.id.recrutementTelechargezButton);
        allow(app, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent chooser = startedForResult(app, 98);
        shadowOf(app.activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/raw:" + cv.getPath())));
        assertEquals("cv.pdf", ((TextView) app.view(R.id.recrutementFichierTextView)).getText().toString());
        app.click(R.id.envoyerButton);
        assertEquals(app.activity.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), lastDialogMessage());

        app.type(R.id.recrutementEmailEditText, "lea.martin@example.com");
        app.click(R.id.envoyerButton);
        // Success is only shown after the upload ends, so the test waits for it.
        assertTrue(app.waitFor(() -> "Candidature envoyée.".equals(lastDialogMessage())));
        // After a successful send the form is cleared, checked here on the last-name field.
        assertEquals("", ((TextView) app.view(R.id.recrutementNomEditText)).getText().toString());
        Map<String, Object> application = last(AppRun.server.applications());
        assertEquals("Martin", application.get("lastname"));
        assertEquals("lea.martin@example.com", application.get("email"));
        // The server must receive the file's exact content, read through the Downloads provider.
        assertEquals("%PDF-1.4 cv", new String((byte[]) application.get("cv"), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileOfAnotherKindKeepsTheChosenCv() throws Exception {
        AppRun app = signedInWithOrder("candidate@example.com", null);
        deepLink(app, "ixdavan://recrutement");
        SSRecrutementFragment jobs = app.await(SSRecrutementFragment.class);
        assertTrue(app.waitFor(() -> texts(jobs).contains("Livreur")));
        app.type(R.id.recrutementNomEditText, "Martin");
        app.type(R.id.recrutementPrenomEditText, "Léa");
        app.type(R.id.recrutementAdresseEditText, "30 rue de la Roquette");
        app.type(R.id.recrutementCodePostalEditText, "75011");
        app.type(R.id.recrutementVilleEditText, "Paris");
        app.type(R.id.recrutementPaysEditText, "France");
        app.type(R.id.recrutementTelephoneEditText, "0600000000");
        app.type(R.id.recrutementEmailEditText, "lea.martin@example.com");
        Robolectric.setupContentProvider(Downloads.class, "com.android.providers.downloads.documents");
        File cv = File.createTempFile("mon-cv", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes());
        app.click(R.id.recrutementTelechargezButton);
        allow(app, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.activity).receiveResult(startedForResult(app, 98), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/raw:" + cv.getPath())));

        // the person changes the file, picks a video by mistake, and sends the form with the CV still shown
        app.click(R.id.recrutementFichierLayout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's positive action so the new permission request is queued before allow
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        allow(app, Manifest.permission.READ_EXTERNAL_STORAGE);
        // No provider is registered for this media-documents Uri; the label must still read cv.pdf
        // and the application must carry the first CV's bytes.
        shadowOf(app.activity).receiveResult(startedForResult(app, 98), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/video:12")));
        assertEquals("cv.pdf", ((TextView) app.view(R.id.recrutementFichierTextView)).getText().toString());
        app.click(R.id.envoyerButton);
        assertTrue(app.waitFor(() -> "Candidature envoyée.".equals(lastDialogMessage())));
        assertEquals("%PDF-1.4 cv", new String((byte[]) last(AppRun.server.applications()).get("cv"), StandardCharsets.UTF_8));
    }

    /** Android's downloads provider, serving the picked file. */
    public static class Downloads extends ContentProvider {
        /**
         * Strips the "/document/raw:" prefix from the Uri path to get a file path, so a path like
         * "/document/raw:/tmp/mon-cv1.pdf" opens "/tmp/mon-cv1.pdf" read-only; any other Uri shape
         * gives a wrong path.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath().substring("/document/raw:".length())), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Every Uri is reported as a PDF, whatever it points to.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The person taps "Allow" on the system's permission dialog. */
    private static void allow(AppRun app, String permission) {
        // The next activity started for result must be the system permission request; anything
        // else fails the action check.
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        // Answers the request as the permission dialog would, echoing the one permission with a
        // granted result.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Also grants it on the application, so later permission checks in the app see it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Runs the result callbacks queued on the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the started-for-result queue until an intent with the request code appears; earlier
     * ones are dropped, and an exhausted queue fails the assertion.
     */
    private static Intent startedForResult(AppRun app, int requestCode) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(app.activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode != requestCode);
        assertTrue("started for result " + requestCode, started != null);
        return started.intent;
    }

    private static Map<String, Object> last(List<Map<String, Object>> list) {
        // Throws on an empty list, so it is only called after a submission was expected.
        return list.get(list.size() - 1);
    }

    private static String lastDialogMessage() {
        // Idles first so a dialog posted by the click has been shown; String.valueOf turns a null
        // message into "null".
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Hints must match exactly, including " *", and the first match in find's order is returned;
     * no match fails the test with the hint named.
     */
    private static EditText editTextWithHint(View root, String hint) {
        for (View v : find(root, View.NO_ID)) {
            if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field " + hint);
    }
}
