/*
 * Shows the details of one workout passed in through the launching Intent and offers a button that
 * opens an external music app. onCreate reads the extras "title", "image", "imageDetail" and
 * "description". It puts the title in both the text view and the action bar, loads the two images
 * with Glide and renders the description as HTML through MyTagHandler. It also requests a banner
 * ad, and each button tap logs an analytics event before any app is launched.
 */
package com.obratra.getripped;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class DetailsActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    ImageView detailImageView, detailImageView2;
    TextView detailTitleTextView;
    TextView detailDescriptionTextView;
    private AdView adView;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        detailImageView = findViewById(R.id.detail_image_view);
        detailTitleTextView = findViewById(R.id.detail_title_text_view);
        detailDescriptionTextView = findViewById(R.id.detail_description_text_view);
        detailImageView2 = findViewById(R.id.detail_image_view2);
        button = findViewById(R.id.spotify);

        // Mobile Ads is initialized before the banner below issues its loadAd request.
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));

        adView = findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("3F25B971314E1C52067F6F03D4B101EC").build();

        adView.loadAd(adRequest);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Both image extras default to 0 when absent, and that value is handed to Glide as the
        // resource to load.
        int image = intent.getIntExtra("image", 0);
        int image2 = intent.getIntExtra("imageDetail", 0);
        String description = intent.getStringExtra("description");

        detailTitleTextView.setText(title);


        Glide.with(this).load(image).into(detailImageView);
        Glide.with(this).load(image2).into(detailImageView2);

        // A null image getter means img tags get no loaded drawable; tags the framework does not
        // handle are passed to MyTagHandler.
        detailDescriptionTextView.setText(Html.fromHtml(description, null, new MyTagHandler()));

        getSupportActionBar().setTitle(title);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("spotify_button", "SpotifyButton");
                mFirebaseAnalytics.logEvent("spotify", bundle);

                // If the package is installed, the artist URI opens in it. Otherwise the store app
                // is tried through the market scheme. If nothing handles that scheme,
                // ActivityNotFoundException triggers the fallback to the web store page.
                if (isPackageInstalled("com.spotify.music", getPackageManager())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("spotify:artist:6VOK8y6IeYRgdss2xlvzc3"));
                    startActivity(intent);

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.spotify.music")));

                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.spotify.music")));

                    }
                }

            }
        });


    }

    /**
     * Asks PackageManager for the package's info with no flags. NameNotFoundException is the only
     * signal of absence, so the method returns false only when that exception is thrown.
     */
    private boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
