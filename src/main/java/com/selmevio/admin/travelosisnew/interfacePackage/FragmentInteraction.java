/*
 * Callback contract handing an implementer a support-library fragment plus a title string.
 */
package com.selmevio.admin.travelosisnew.interfacePackage;

import android.support.v4.app.Fragment;

public interface FragmentInteraction {
    public void resultFragmnet(Fragment fragment, String title);
}
