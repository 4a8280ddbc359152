/*
 * Reads the item and images columns of every row of the recipes table into Pojo objects once, in
 * onCreate, then shows them in a ListView through an ArrayAdapter whose getView fills each row
 * with the name and a bitmap decoded from the app's assets. The options menu inflated from
 * menu_main sends privacy_policy to SplashWebActivity and more_apps to a VIEW intent on
 * Glob.acc_link. Any other item goes to the superclass.
 */
package com.belvanor.mithairecipesmarathi;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every recipe in eleven.db with its name and picture; the menu opens the privacy policy
 * and the developer's other apps.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<Pojo> recipes = new ArrayList<>();
        // The whole table is read on the main thread before the list is built, so the adapter
        // holds a fixed list. Later changes to the table are not seen until the activity is
        // created again.
        SQLiteDatabase db = new DatabaseOpenHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT item, images FROM recipes", null);
        while (cursor.moveToNext()) {
            Pojo pojo = new Pojo();
            pojo.setItem(cursor.getString(0));
            pojo.setImages(cursor.getString(1));
            recipes.add(pojo);
        }
        // Both are closed as soon as the rows are copied. Each Pojo holds only the two strings, so
        // the adapter needs neither the cursor nor the database afterwards.
        cursor.close();
        db.close();

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<Pojo>(this, R.layout.list_item, recipes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is. Its text and its picture are both overwritten
                // below, so nothing from the previous position stays.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list_item, parent, false);
                }
                Pojo pojo = getItem(position);
                ((TextView) convertView.findViewById(R.id.item_name)).setText(pojo.getItem());
                ImageView image = convertView.findViewById(R.id.item_image);
                // Pojo.images names a picture under the app's assets.
                try (InputStream in = getAssets().open(pojo.getImages())) {
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    // A missing or unreadable asset clears the picture, so a recycled row never
                    // keeps the image of the recipe it showed before.
                    image.setImageDrawable(null);
                }
                return convertView;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy_policy) {
            startActivity(new Intent(this, SplashWebActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.more_apps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.acc_link)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
