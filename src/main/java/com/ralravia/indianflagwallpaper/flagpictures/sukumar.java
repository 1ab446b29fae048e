/*
 * Shows eight promoted store entries on a black background. Each entry has a text, an image and a
 * button label read from the "population" preferences, and tapping an image opens the listing
 * whose package id is stored under that entry's own key. On create the screen writes the "benz"
 * value into "settlement" for ministers.onResume to compare. It may also load an interstitial for
 * the rebellion placement, behind the same limit, "thesaurus" and "boogie" checks that ministers
 * uses.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class sukumar extends Activity {

    /**
     * delhi is the empty default for every preference read below; cakes is the marker value this
     * screen writes.
     */
    String delhi, cakes;

    SharedPreferences.Editor editor;

    SharedPreferences g;

    String rebellion,want,vibrator,doctors,firmly,handed,davis,rains;

    /**
     * Takes a single View, the shape Android needs for an onClick handler, and only closes the
     * screen.
     */
    public void exits (View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.strive);

        ((Button) findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this screen was opened from ministers case 2, closing it returns there, and
                // that screen's onResume then checks the cakes marker.
                finish();
            }
        });

        g = getSharedPreferences("population", Context.MODE_PRIVATE);
        delhi = "";
        cakes = g.getString("benz", delhi);
        // rebellion names the ad placement; want, vibrator and handed feed reliable the same way
        // as in ministers.
        rebellion = g.getString("ringer", delhi);
        want = g.getString("sesame", delhi);
        vibrator = g.getString("complement", delhi);
        doctors = g.getString("requiring", delhi);
        firmly = g.getString("ming", delhi);
        handed = g.getString("solely", delhi);
        davis = g.getString("akalpa", delhi);
        rains = g.getString("inclusion",delhi);

        SharedPreferences sharedPreferences = getSharedPreferences("population", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // ministers.onResume keeps its screen only if this value equals one of its three expected
        // markers; otherwise returning from here finishes it.
        editor.putString("settlement",cakes);
        editor.apply();

        TextView tv3a = (TextView) findViewById(R.id.interested);
        tv3a.setText(g.getString("codec", delhi));
        TextView tv3a_desc = (TextView) findViewById(R.id.busty);
        tv3a_desc.setText(g.getString("blogging", delhi));
        ImageView tv3b = (ImageView) findViewById(R.id.encourage);
        TextView tv3b_btn = (TextView) findViewById(R.id.chakshu);
        // Every entry's button label comes from the same "decreasing" key.
        tv3b_btn.setText(g.getString("decreasing", delhi));
        tv3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package id is read under the literal key "delhi", with the empty delhi field
                // as the default; an empty id opens the store prefix with nothing appended.
                reliable(sukumar.this, g.getString("delhi", delhi));
            }
        });

        TextView tv3c = (TextView) findViewById(R.id.fist);
        tv3c.setText(g.getString("profiles", delhi));
        ImageView tv3d = (ImageView) findViewById(R.id.attempt);
        TextView tv3d_btn = (TextView) findViewById(R.id.vita);
        tv3d_btn.setText(g.getString("decreasing", delhi));
        tv3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("maximum", delhi));
            }
        });

        TextView tv4c = (TextView) findViewById(R.id.proved);
        tv4c.setText(g.getString("affected", delhi));
        ImageView tv4b = (ImageView) findViewById(R.id.ready);
        TextView tv4b_btn = (TextView) findViewById(R.id.playground);
        tv4b_btn.setText(g.getString("decreasing", delhi));
        tv4b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("boudhayan", delhi));
            }
        });

        TextView tv4a = (TextView) findViewById(R.id.nakul);
        tv4a.setText(g.getString("ordered", delhi));
        ImageView tv4 = (ImageView) findViewById(R.id.inch);
        TextView tv4_btn = (TextView) findViewById(R.id.projectors);
        tv4_btn.setText(g.getString("decreasing", delhi));
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("kyle", delhi));
            }
        });

        TextView tv2a = (TextView) findViewById(R.id.downward);
        tv2a.setText(g.getString("ebay", delhi));
        ImageView tv2 = (ImageView) findViewById(R.id.forcing);
        TextView tv2_btn = (TextView) findViewById(R.id.tribe);
        tv2_btn.setText(g.getString("decreasing", delhi));
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("serviced", delhi));
            }
        });

        TextView tv5c = (TextView) findViewById(R.id.owners);
        tv5c.setText(g.getString("oils", delhi));
        ImageView tv5b = (ImageView) findViewById(R.id.wyatt);
        TextView tv5b_btn = (TextView) findViewById(R.id.tattoo);
        tv5b_btn.setText(g.getString("decreasing", delhi));
        tv5b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("genuine", delhi));
            }
        });

        TextView tv5a = (TextView) findViewById(R.id.longer);
        tv5a.setText(g.getString("crack", delhi));
        ImageView tv5 = (ImageView) findViewById(R.id.today);
        TextView tv5_btn = (TextView) findViewById(R.id.perfumes);
        tv5_btn.setText(g.getString("decreasing", delhi));
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("repetition", delhi));
            }
        });

        TextView tv6c = (TextView) findViewById(R.id.unlikely);
        tv6c.setText(g.getString("nucleus", delhi));
        ImageView tv6b = (ImageView) findViewById(R.id.friedman);
        TextView tv6b_btn = (TextView) findViewById(R.id.angels);
        tv6b_btn.setText(g.getString("decreasing", delhi));
        tv6b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reliable(sukumar.this, g.getString("advertised", delhi));
            }
        });

        RelativeLayout ll = (RelativeLayout) findViewById(R.id.mainLL);
        // Black is set in code, over any background the layout gives.
        ll.setBackgroundColor(Color.BLACK);

        Gson gson2 = new Gson();
        String json2 = g.getString("aadi", delhi);
        lomash basil = gson2.fromJson(json2, lomash.class);
        // AdConfigEntry gets an empty string rather than null when the JSON has no fort41.
        if(basil.fort41==null)
        {
            basil.fort41="";
        }

        // AdManager is initialised with this Activity before the count and load calls below.
        AdManager.init(sukumar.this);

        // jayant supplies the limits, show rhythm, network, unit id and reward for the rebellion
        // placement.
        AdConfigEntry jayant= new AdConfigEntry(basil.fort41);

        // Needs both rebellion counters under the limits in jayant, no rate tap stored in
        // "thesaurus", and "boogie" on. shouldShowAd must also pass before setAdType and loadAd run.
        if(AdManager.getTodayCount(this,rebellion)<jayant.shownLimit && AdManager.getTodayClickCount(this,rebellion)<jayant.clickLimit && g.getLong("thesaurus",0)<1 && g.getBoolean("boogie",false))
        {
            if(AdManager.shouldShowAd(this, rebellion,jayant.showAfter ,jayant.showEveryNth ,jayant.rollLimit))
            {
                AdManager.setAdType(jayant.network);
                AdManager.loadAd(jayant.unitId,this,jayant.rewardAmount,rebellion);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the listing in the configured store app if installed, otherwise through the web address
    public void reliable(Context context, String appPackageName) {
        // Same lookup as ministers.reliable: the store prefix from "sesame", the preferred package
        // from "solely" and the web prefix from "complement"; here nothing catches
        // ActivityNotFoundException if neither intent can be opened.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(want + appPackageName));
        boolean marketFound = false;
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(handed)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        if(!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vibrator + appPackageName));
            context.startActivity(webIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result, whatever its request code, goes only to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode,resultCode,data);
    }
}
