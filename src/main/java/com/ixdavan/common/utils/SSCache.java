/*
 * Warms Glide's disk cache with the pictures of content already stored in the local database, so
 * that later screens can show them without waiting on the network. The single static method reads
 * tutorials, splash screens, categories, products, home news items, brands and testimonials from
 * the DAOs. It asks each item for a picture URL of a given picture type and downloads it. Each
 * download blocks until it finishes, so everything is fetched one at a time on the calling thread.
 * A failed download is logged and skipped, and the rest still run.
 */
package com.ixdavan.common.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.cms.SSTemoignage;
import com.ixdavan.common.models.cms.SSTutoriel;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;

import java.io.File;
import java.util.List;

/**
 * Holds no state; its only member is the static cache-filling method, which can be called again to
 * refresh the cache.
 */
public class SSCache {

    /**
     * The context is used both by the DAOs to read the database and by Glide to find its cache.
     * The call takes as long as every download in turn, so it belongs on a worker thread, because
     * Glide's FutureTarget.get refuses to run on the main thread.
     */
    public static void fillCache(Context context) {

        // The DAO result is dereferenced right away, so it must be a list, which may be empty. An
        // empty list skips the whole block.
        List<SSTutoriel> tutoriels = SSCmsDAO.tutoriels(context);
        if (tutoriels.size() > 0) {
            for (SSTutoriel tutoriel : tutoriels) {
                String url = tutoriel.getPictureUrl(context, SSPictureType.tutoriel);
                // A null or empty URL means the item has no picture of this type, so nothing is
                // requested.
                if (url != null && url.length() > 0) {
                    try {
                        // downloadOnly fetches the source image into Glide's disk cache without
                        // decoding it. The 1000 by 1000 size is the one requested from Glide, not
                        // a resize of the stored file.
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        // get blocks until the download ends. A network failure or an interruption
                        // surfaces as an exception here rather than as a null file.
                        File file = target.get();
                    } catch (Exception e) {
                        // The error is only logged, so one bad URL does not stop the items and
                        // lists that follow.
                        Log.d("TODO:", "TODO: cache tutoriel 1 error : " + e.getMessage());
                    }
                }
            }
        }

        List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(context);
        // Read once, before the splash screen loop.
        long now = System.currentTimeMillis();
        if (splashscreens.size() > 0) {
            for (SSSplashscreen splashscreen : splashscreens) {
                // Splash screens build their URL through pictureURL with the splash screen picture
                // type.
                String url = splashscreen.pictureURL(context, SSPictureType.splashscreen);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache splashscreen 1 error : " + e.getMessage());
                    }
                }
            }
        }

        List<SSCategorie> categories = SSCarteDAO.categories(context);
        if (categories.size() > 0) {
            for (SSCategorie categorie : categories) {
                // Each category can lead to up to three downloads: its first picture for the list,
                // and its second picture for both the detail and list types. Each one is guarded
                // and caught on its own.
                String url = categorie.pictureURL(context, SSPictureType.categorieListe);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache categorie 1 error : " + e.getMessage());
                    }
                }
                // url is reused, so a failure on the first picture does not skip the second.
                url = categorie.picture2URL(context, SSPictureType.categorieDetail);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache categorie 2 error : " + e.getMessage());
                    }
                }
                url = categorie.picture2URL(context, SSPictureType.categorieListe);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache categorie 3 error : " + e.getMessage());
                    }
                }
            }
        }

        List<SSProduit> produits = SSCarteDAO.produits(context);
        if (produits.size() > 0) {
            for (SSProduit produit : produits) {
                // Only the list-type product images are fetched here; the product sheet images
                // come in the last block.
                String url = produit.pictureURL(context, SSPictureType.produitListe);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache produit 1 error : " + e.getMessage());
                    }
                }
            }
        }

        // Only news items flagged for the home screen are cached, each with a home image and a
        // detail image.
        List<SSActualite> actualites = SSCmsDAO.actualitesInHome(context);
        if (actualites.size() > 0) {
            for (SSActualite actualite : actualites) {
                String url = actualite.pictureURL(context, SSPictureType.actualiteHome);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache actualite 1 error : " + e.getMessage());
                    }
                }
                url = actualite.pictureURL(context, SSPictureType.actualiteDetail);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache actualite 2 error : " + e.getMessage());
                    }
                }
            }
        }

        // The 0 is passed to the brand query as given.
        List<SSMarque> marques = SSSetupDAO.marques(context, 0);
        if (marques.size() > 0) {
            for (SSMarque marque : marques) {
                String url = marque.pictureURL(context, SSPictureType.carte);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache marque 1 error : " + e.getMessage());
                    }
                }
            }
        }

        List<SSTemoignage> temoignages = SSCmsDAO.temoignages(context);
        if (temoignages.size() > 0) {
            for (SSTemoignage temoignage : temoignages) {
                String url = temoignage.pictureURL(context, SSPictureType.temoignage);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache temoignage 1 error : " + e.getMessage());
                    }
                }
            }
        }

        // Reuses the product list read earlier instead of querying again. The sheet images are
        // fetched last, after every other picture, which may be the larger batch.
        if (produits.size() > 0) {
            for (SSProduit produit : produits) {
                String url = produit.pictureURL(context, SSPictureType.produitFiche);
                if (url != null && url.length() > 0) {
                    try {
                        FutureTarget<File> target = Glide.with(context).load(url).downloadOnly(1000, 1000);
                        File file = target.get();
                    } catch (Exception e) {
                        Log.d("TODO:", "TODO: cache produit fiche 1 error : " + e.getMessage());
                    }
                }
            }
        }
    }
}
