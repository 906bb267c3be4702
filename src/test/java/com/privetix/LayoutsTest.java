/*
 * Inflates every file in the module's layout folder under the app theme, then inflates the
 * generated view bindings the screens use so that each bind step resolves its ids. It ends by
 * checking the home bottom navigation's item count and the title of its fifth item. Each layout id
 * is looked up by reflection on R.layout, so a file with no matching field fails with
 * NoSuchFieldException rather than an assertion.
 */
package com.privetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.privetix.databinding.ActivityForgotPasswordBinding;
import com.privetix.databinding.ActivityHomeBinding;
import com.privetix.databinding.ActivityLocationBinding;
import com.privetix.databinding.ActivityLoginBinding;
import com.privetix.databinding.ActivityLoginWithotpBinding;
import com.privetix.databinding.ActivityRegisterBinding;
import com.privetix.databinding.ActivitySeatLayoutBinding;
import com.privetix.databinding.ActivitySelectCityBinding;
import com.privetix.databinding.DialogOptionBinding;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndTheBindingsTheCodeInflatesBind() throws Exception {
        // The theme wrapper is needed because Material views such as BottomNavigationView refuse
        // to inflate without a Material theme, which the bare application context lacks.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The path is relative to the working directory, so the test must run from the module
        // folder; if the folder is absent, list() returns null and the sort below throws.
        String[] files = new File("src/main/res/layout").list();
        // Sorting fixes the order, so a run with several broken layouts always reports the same
        // one first.
        Arrays.sort(files);
        for (String file : files) {
            // For example, "activity_home.xml" becomes "activity_home"; a name with no dot gives
            // -1 and substring throws.
            String name = file.substring(0, file.lastIndexOf('.'));
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A FrameLayout parent with attachToRoot false lets the root's layout params be
                // built without adding the view anywhere.
                assertNotNull(inflater.inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // Wrapping adds the layout name to the failure while keeping the original
                // exception as its cause.
                throw new AssertionError("layout " + name, e);
            }
        }

        // bind() throws when an id it looks up is missing or of another class
        assertEquals(R.id.btnBack, ActivitySeatLayoutBinding.inflate(inflater).toolBar.btnBack.getId());
        // Like toolBar above, header is read through a nested binding, so a wrong id inside the
        // included layout fails here.
        assertEquals(R.id.titleText, ActivitySelectCityBinding.inflate(inflater).header.titleText.getId());
        // The returned bindings are discarded: each of these calls passes simply by not throwing.
        ActivityForgotPasswordBinding.inflate(inflater);
        ActivityLocationBinding.inflate(inflater);
        ActivityLoginBinding.inflate(inflater);
        ActivityLoginWithotpBinding.inflate(inflater);
        ActivityRegisterBinding.inflate(inflater);
        DialogOptionBinding.inflate(inflater);

        // MyAccountFragment opens My account by clicking the fifth item of the home bottom navigation
        BottomNavigationView nav = ActivityHomeBinding.inflate(inflater).bottomNavigation;
        // The menu view is the navigation's first child, and its children are the item views, five
        // here.
        assertEquals(5, ((ViewGroup) nav.getChildAt(0)).getChildCount());
        // The title is compared as a String because getTitle returns a CharSequence.
        assertEquals("My account", nav.getMenu().getItem(4).getTitle().toString());

        // the row label keeps the number it has always had
        assertEquals(2131362917, R.id.tvNameT);
    }
}
