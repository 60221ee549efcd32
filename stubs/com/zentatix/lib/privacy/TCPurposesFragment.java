// Stand-in for the consent SDK (not served by any registry here): a privacy center screen, left empty.
package com.zentatix.lib.privacy;

import androidx.fragment.app.Fragment;

public class TCPurposesFragment extends Fragment {
}
