/*
 * Hosts SSFragmentParent screens in R.id.mainFrame and keeps historyFragment as its own record of
 * them, treating the last entry as the visible screen. Forward navigation adds fragments on top of
 * the current one. setFragment replaces everything and resets the history to one entry. back and
 * backToFragment remove entries from the end and call onResume on the newly exposed fragment by
 * hand. addFragmentToBackStackAndRemoveOther and the removing form of addFragmentToBackStack read
 * the last entry without checking, so the history must be non-empty before them.
 */
package com.ixdavan.common.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.sqlite.SSQueriesLibrary;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SSActivity extends FragmentActivity {
    /**
     * Public and changed directly by the navigation methods; it has to stay in step with the
     * fragments actually added to the frame.
     */
    public List<SSFragmentParent> historyFragment = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SSQueriesLibrary.open(this);
    }

    public void addFragmentToBackStackAndRemoveOther(SSFragmentParent fragment, boolean businessTransition) {
        // Compared by full class name, so adding another instance of the class already on top adds
        // nothing, though the collapse below still runs.
        if (!historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragment.getClass().getName())) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (businessTransition) {
                fragmentTransaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
            }
            fragmentTransaction.add(R.id.mainFrame, fragment);
            fragmentTransaction.commit();
            historyFragment.add(fragment);
        }

        Handler handler = new Handler();
        if (historyFragment.size() > 1) {
            // After 700 ms, every entry but the last is removed from the frame, each in its own
            // commit, and the history shrinks to that last entry. Example: history A, B plus a new
            // C gives A, B, C; then A and B are removed, leaving only C.
            handler.postDelayed(() -> {
                SSFragmentParent lastFragment = historyFragment.get(historyFragment.size() - 1);
                int i = 0;
                while (i <= historyFragment.size() - 1) {
                    if (i != historyFragment.size() - 1) {
                        final FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction2.remove(historyFragment.get(i));
                        fragmentTransaction2.commitAllowingStateLoss();
                    }
                    i++;
                }

                historyFragment.clear();
                historyFragment.add(lastFragment);
            }, 700);
        }
    }

    public void addFragmentToBackStack(SSFragmentParent fragment, boolean deleteActualFragmentFirst, boolean businessTransition, boolean verticalTransition) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (businessTransition) {
            if (verticalTransition) {
                fragmentTransaction.setCustomAnimations(R.anim.bottom_translate, R.anim.top_translate);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
            }
        }

        // Remove current fragment
        if (deleteActualFragmentFirst) {
            // Swaps the top instead of stacking on it. The removal and the add share one
            // transaction, and the history loses the old top, so back skips it.
            final SSFragmentParent currentFragment = historyFragment.get(historyFragment.size() - 1);
            fragmentTransaction.remove(currentFragment);
            historyFragment.remove(currentFragment);
        }

        fragmentTransaction.add(R.id.mainFrame, fragment);
        fragmentTransaction.commit();
        historyFragment.add(fragment);
    }

    /**
     * These overloads pass false for deleteActualFragmentFirst and for verticalTransition when
     * those are omitted.
     */
    public void addFragmentToBackStack(SSFragmentParent fragment, boolean businessTransition, boolean verticalTransition) {
        addFragmentToBackStack(fragment, false, businessTransition, verticalTransition);
    }

    public void addFragmentToBackStack(SSFragmentParent fragment, boolean businessTransition) {
        addFragmentToBackStack(fragment, businessTransition, false);
    }

    public void setFragment(SSFragmentParent fragment, boolean isBusiness, boolean verticalTransition) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isBusiness) {
            if (verticalTransition) {
                fragmentTransaction.setCustomAnimations(R.anim.bottom_translate, R.anim.top_translate);
            } else {
                // Non-vertical business transitions here use the back animations, not the forward
                // ones used by addFragmentToBackStack.
                fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
            }
        }
        // replace drops every fragment in the frame, so the history is cleared to match.
        fragmentTransaction.replace(R.id.mainFrame, fragment);
        fragmentTransaction.commit();

        historyFragment.clear();
        historyFragment.add(fragment);
    }

    public void setFragment(SSFragmentParent fragment, boolean isBusiness) {
        setFragment(fragment, isBusiness, false);
    }

    public void setFragment(SSFragmentParent fragment) {
        setFragment(fragment, false, false);
    }

    public void back(boolean businessTransition) {
        if (historyFragment.size() > 1) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (businessTransition) {
                // The animation is chosen by the isModale flag of the leaving fragment.
                if (historyFragment.get(historyFragment.size() - 1).isModale()) {
                    fragmentTransaction.setCustomAnimations(R.anim.top_translate_back, R.anim.bottom_translate_back);

                } else {
                    fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
                }
            }
            fragmentTransaction.remove(historyFragment.get(historyFragment.size() - 1));
            historyFragment.remove(historyFragment.size() - 1);
            fragmentTransaction.commitAllowingStateLoss();
            if (!historyFragment.isEmpty()) {
                SSFragmentParent fragment = historyFragment.get(historyFragment.size() - 1);
                // The exposed fragment stayed attached under the removed one, so onResume is
                // called directly to rerun its setup, such as hiding bars and tracking the screen
                // in the support fragments.
                fragment.onResume();
            }
        } else {
            // With one entry or none, back asks to leave instead. {{0}} in the message is replaced
            // by the app name, and OK finishes the activity.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(getString(R.string.exit_message).replace("{{0}}", getString(R.string.app_name)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, id) -> finish()).show();
        }
    }

    public void backToFragment(String fragmentName, boolean businessTransition) {
        if (!historyFragment.isEmpty()) {
            // if fragmentName is in the historyFragment
            boolean isInTheHistoryFragment = false;

            // CHeck if the fragment's name is in historyFragment
            for (SSFragmentParent fragment : historyFragment) {
                // fragmentName must be a fully qualified class name, as getName returns it, not a
                // simple name.
                if (fragment.getClass().getName().contentEquals(fragmentName)) {
                    isInTheHistoryFragment = true;
                    break;
                }
            }

            // Only if the fragment is in history
            if (isInTheHistoryFragment) {
                // The membership check above guarantees that this loop stops at the most recent
                // matching entry. Each pop is its own committed transaction with its own onResume
                // call. Example: going back to B from history A, B, C, D removes D, then C.
                while (!historyFragment.get(historyFragment.size() - 1).getClass().getName().contentEquals(fragmentName)) {
                    final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (businessTransition) {
                        if (historyFragment.get(historyFragment.size() - 1).isModale()) {
                            fragmentTransaction.setCustomAnimations(R.anim.top_translate_back, R.anim.bottom_translate_back);
                        } else {
                            fragmentTransaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
                        }
                    }
                    fragmentTransaction.remove(historyFragment.get(historyFragment.size() - 1));
                    historyFragment.remove(historyFragment.size() - 1);
                    fragmentTransaction.commit();
                    if (!historyFragment.isEmpty()) {
                        SSFragmentParent fragment = historyFragment.get(historyFragment.size() - 1);
                        fragment.onResume();
                    }
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Both libraries wrap the base context, with Restring innermost. getResources below also
        // goes through Restring, so getString calls in this activity use Restring's resources.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(Restring.wrapContext(newBase)));
    }

    @Override
    public Resources getResources() {
        return Restring.wrapContext(getBaseContext()).getResources();
    }
}
