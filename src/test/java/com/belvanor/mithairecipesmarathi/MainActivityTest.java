/*
 * Robolectric tests that build MainActivity with full setup, then check the rows its list adapter
 * produces and the intents its options menu starts.
 */
package com.belvanor.mithairecipesmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsEveryRecipeOfElevenDbWithItsPicture() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView gets a null convertView here, so every row is inflated fresh and filled from
            // its own Pojo.
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
            // A non-null drawable means the asset named by the row's images value was opened and
            // decoded. A failed open would leave the drawable null.
            assertNotNull(((ImageView) row.findViewById(R.id.item_image)).getDrawable());
        }
        // The expected order is the order the query returns rows in, since MainActivity adds them
        // to the list as they are read, without sorting.
        assertEquals(Arrays.asList("मोदक", "पुरणपोळी", "श्रीखंड", "बासुंदी", "करंजी"), names);
    }

    @Test
    public void menuOpensPrivacyPolicyAndMoreApps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A RoboMenu lets the test inflate menu_main directly, so findItem returns items carrying
        // the real ids.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.findItem(R.id.privacy_policy));
        assertEquals(SplashWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onOptionsItemSelected(menu.findItem(R.id.more_apps));
        // getNextStartedActivity takes each intent off the queue, so this returns the more_apps
        // intent and not the earlier privacy one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Glob.acc_link), intent.getData());
    }
}
