/*
 * Reflectively nulls a framework Fragment's mChildFragmentManager, and removes the fragment found
 * at R.id.adFragment through a transaction. Both methods act only on SDK levels below 20 and do
 * nothing otherwise.
 */
package com.tallatia.editorial.viewpagerfix;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.util.Log;

import com.tallatia.editorial.R;

import java.lang.reflect.Field;

public class FragmentIssuePatcher {

    private static final String TAG = FragmentIssuePatcher.class.getSimpleName();

    public static void patchOnDetach(Fragment frag) {
        if(Build.VERSION.SDK_INT < 20) {
            try {
                // The field is looked up on Fragment itself, not on frag's subclass. If it is
                // absent or inaccessible, the checked exception is rethrown unchecked to the
                // caller.
                Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
                field.setAccessible(true);
                field.set(frag, null);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
    public static void patchOnDestroy(Fragment frag){
        if (Build.VERSION.SDK_INT < 20){
            try{
                Fragment bannerFragment = frag.getFragmentManager()
                        .findFragmentById(R.id.adFragment);
                if (bannerFragment != null) {
                    // The banner is looked up in frag's fragment manager but removed through the
                    // activity's fragment manager.
                    FragmentTransaction ft = frag.getActivity().getFragmentManager().beginTransaction();
                    ft.remove(bannerFragment).commit();
                }
            } catch (IllegalStateException ex) {
                Log.e(TAG, "failed to apply patch on fragment destroy", ex);
            }
        }
    }
}
