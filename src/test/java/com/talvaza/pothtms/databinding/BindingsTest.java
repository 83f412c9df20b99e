/*
 * Inflates every layout known to the generated data-binding mapper into a fresh themed activity
 * and checks the result. For each layout the binding must exist, and its mboundView0 must be the
 * root view. Each public View field declared on the binding's superclass must be non-null and be
 * the same object that findViewById returns for its id in that root. The count of 29 makes the
 * test fail when layouts are added or removed.
 */
package com.talvaza.pothtms.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.DataBinderMapperImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BindingsTest extends AppTest {

    /** Every data-bound layout inflates through DataBindingUtil, and each binding field is a view of that layout. */
    @Test
    public void everyLayoutBindsItsViews() throws Exception {
        int layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size();
        assertEquals(29, layouts);
        for (int i = 0; i < layouts; i++) {
            int layoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            // Each layout gets a new activity, and the app theme is set before setContentView so
            // it is in place when the layout inflates.
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            activity.setTheme(R.style.AppTheme);
            ViewDataBinding binding = DataBindingUtil.setContentView(activity, layoutId);
            String name = activity.getResources().getResourceEntryName(layoutId);
            assertNotNull(name, binding);
            View root = binding.getRoot();
            assertSame(name, root, binding.getClass().getField("mboundView0").get(binding));
            // The public view fields are read from the superclass, while mboundView0 is read from
            // the binding's own class.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    View view = (View) field.get(binding);
                    assertNotNull(name + "." + field.getName(), view);
                    // assertSame fails when a field holds a view that findViewById does not find
                    // for that id in this layout, such as when two views share an id.
                    assertSame(name + "." + field.getName(), view, root.findViewById(view.getId()));
                }
            }
        }
    }
}
