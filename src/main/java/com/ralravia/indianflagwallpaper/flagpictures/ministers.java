/*
 * Runs a screen built from the "porno" layout whose texts, ad placement names and store addresses
 * come from the "population" preferences, plus a lomash parsed from the JSON under "aadi".
 * onCreate chooses between a rating prompt and plain text, and may load an interstitial for the
 * jagesh placement and preload one for sapphire, each behind shown and click limits, a zero
 * "thesaurus" count and the "boogie" flag. The "settlement" preference is the shared marker: this
 * screen sets it to extension, other screens overwrite it, and onResume reads it to stay open or
 * finish, then resets it. The three buttons route through navigate, sight and defence.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class ministers extends Activity {

    String extension,jagesh,sapphire,elevation,denton,instrument,balakumar,baankebihaari,mikes,boss,
            nahusha,raghupati,
            pooh,fainter,want,vibrator,doctors,laughter;

    int croatia;

    String firmly,beverage;

    /**
     * Counts onResume calls since onCreate; the first follows creation and is skipped, so only
     * later ones mean the user came back to this screen.
     */
    long resumeCount;

    private InterstitialAd conference;

    lomash basil;
    Button blessedButton,zoomButton;
    SharedPreferences prefs;

    /**
     * Shared with navigate, which writes through it too; each user takes a fresh edit() before
     * putting values.
     */
    SharedPreferences.Editor editor;

    /**
     * Long counters copied from the preferences once in onCreate; grande and karnik are also
     * bumped in memory whenever their stored counters ("thesaurus", "portuguese") rise, so later
     * checks in the same session see the new value.
     */
    long tectonic,pages,marital,rejected,seminal,grande,karnik;

    String schmidt,handed,hamir;

    String drum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount=0;

        basil= new lomash();

        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);

        extension = prefs.getString("bundled", "");
        jagesh = prefs.getString("headphone", "");
        sapphire = prefs.getString("nina", "");
        elevation = prefs.getString("smartphone", "");
        denton = prefs.getString("octet", "");
        drum = prefs.getString("zero", "");
        nahusha = prefs.getString("wagering", "");
        hamir = prefs.getString("xpress","");
        instrument = prefs.getString("ridge","");
        handed = prefs.getString("solely","");
        schmidt = "";
        balakumar = prefs.getString("premature","");
        baankebihaari = prefs.getString("ritz","");
        mikes = prefs.getString("dues","");
        boss = prefs.getString("inns","");
        raghupati = prefs.getString("premiums","");
        pooh = prefs.getString("customise","");
        fainter = prefs.getString("nischal","");
        want = prefs.getString("sesame","");
        vibrator = prefs.getString("complement","");
        doctors = prefs.getString("requiring","");
        firmly = prefs.getString("ming","");
        beverage = prefs.getString("yashodhara","");
        laughter = prefs.getString("jayendra","");

        // The stored "shin" value, falling back to the "yashodhara" text, must parse as a decimal
        // int or onCreate throws NumberFormatException; navigate case 1 adds the result as Intent
        // flags.
        croatia=Integer.parseInt(prefs.getString("shin",beverage));

        SharedPreferences sharedPreferences = getSharedPreferences("population", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Puts the marker at this screen's own value so onResume starts from a known baseline.
        editor.putString("settlement",extension);
        editor.apply();

        Gson gson = new Gson();
        String json = prefs.getString("aadi", "");
        // Gson fills lomash by field name and leaves any field missing from the JSON null, which
        // is why fort31 and fort32 are checked before use.
        lomash basil = gson.fromJson(json, lomash.class);

        seminal=prefs.getLong("ambarish",0);
        rejected=prefs.getLong("showdown",0);
        tectonic=prefs.getLong("lastly",0);
        pages=prefs.getLong("gown",0);
        marital=prefs.getLong("regimes",0);
        grande=prefs.getLong("thesaurus",0);
        karnik=prefs.getLong("portuguese",0);

        setContentView(R.layout.porno);

        blessedButton= (Button) findViewById(R.id.blessed);
        blessedButton.setText(prefs.getString("setting",""));

        zoomButton= (Button) findViewById(R.id.zoom);
        zoomButton.setText(prefs.getString("plea",""));

        blessedButton.setOnClickListener(new navigate(this));

        zoomButton.setOnClickListener(new sight(this));

        Button iv5 = (Button) findViewById(R.id.monument);
        RatingBar rb2 = (RatingBar) findViewById(R.id.scholars);

        // The rating bar starts hidden and becomes visible only in the rating branch below.
        rb2.setVisibility(View.GONE);

        iv5.setOnClickListener(new defence(this));

        // AdConfigEntry gets an empty string rather than null when the JSON has no fort31.
        if(basil.fort31==null)
        {
            basil.fort31="";
        }

        AdManager.init(this);

        AdConfigEntry instance= new AdConfigEntry(basil.fort31);

        // Set only by the jagesh gate; it also blocks the rating branch, so a launch that loads
        // the jagesh ad never shows the rating prompt.
        boolean stabilised=false;

        // All four gates must hold: both jagesh counters under the limits in instance, no rate tap
        // stored in "thesaurus", and "boogie" on. stabilised also needs shouldShowAd, and the calls
        // further down run only when it is true.
        if(AdManager.getTodayCount(ministers.this,jagesh)<instance.shownLimit && AdManager.getTodayClickCount(ministers.this,jagesh)<instance.clickLimit && prefs.getLong("thesaurus",0)<1 && prefs.getBoolean("boogie",false))
        {
            if((AdManager.shouldShowAd(this, jagesh,instance.showAfter ,instance.showEveryNth ,instance.rollLimit)))
            {
                stabilised=true;
            }
        }

        // Rating branch: it needs no nahusha ad shown today, the jagesh gate not passed, no
        // earlier rate tap (grande mirrors "thesaurus") and fewer than five prompts so far (karnik
        // mirrors "portuguese"). Otherwise the "pretoria" text is shown.
        if((AdManager.getTodayCount(this,nahusha)==0) && !stabilised && grande<1&& karnik<5)
        {
            TextView plight= (TextView) findViewById(R.id.kandan);
            plight.setText(prefs.getString("bermuda",""));

            RatingBar ratingBar2 = (RatingBar) findViewById(R.id.scholars);
            ratingBar2.setVisibility(View.VISIBLE);

            Gson gson2 = new Gson();
            String json2 = prefs.getString("aadi", "");
            // Reparses the same JSON; from here on basil is this copy, and the fort32 step after
            // the branch reads it.
            basil = gson2.fromJson(json2, lomash.class);
            if(basil.fort32==null)
            {
                basil.fort32="";
            }

            // Shows only the rate button, centred, when the usage thresholds are met
            if((!(prefs.getBoolean("boogie",false)) || AdManager.getTodayCount(this,nahusha)==0) && (seminal+ rejected)>basil.bracket && basil.mover.equals(laughter) || (tectonic+pages)>15 &&(seminal+rejected)>1)
            {
                Button b3 = (Button) findViewById(R.id.zoom);
                b3.setVisibility(View.GONE);
                Button b2= (Button) findViewById(R.id.blessed);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) b2.getLayoutParams();
                // A value of 0 clears the right-alignment rule, so CENTER_IN_PARENT alone places
                // the button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
                b2.setLayoutParams(params);

                this.editor = prefs.edit();
                // Each centred prompt raises the stored count by one; once it reaches 5, karnik<5
                // fails on later launches and the rating branch no longer runs.
                this.editor.putLong("portuguese",(prefs.getLong("portuguese",0)+1));
                this.editor.apply();

                // Re-fetches the preferences object, and karnik is bumped in memory to match the
                // stored count.
                prefs = getSharedPreferences("population", Context.MODE_PRIVATE);

                karnik=karnik+1;
            }
        }
        else
        {
            TextView plight= (TextView) findViewById(R.id.kandan);
            plight.setText(prefs.getString("pretoria",""));
        }

        TextView plight2= (TextView) findViewById(R.id.monitoring);
        plight2.setText(prefs.getString("pointed",""));

        TextView plight3= (TextView) findViewById(R.id.ammunition);
        plight3.setText(prefs.getString("closures",""));

        // Runs only when the jagesh gate above passed, shouldShowAd included.
        if(stabilised)
        {
            AdManager.setAdType(instance.network);
            AdManager.loadAd(instance.unitId,this,instance.rewardAmount,jagesh);
        }

        // basil is either the object parsed at the top of onCreate, whose fort32 has not been
        // checked yet, or the copy the rating branch already fixed.
        if(basil.fort32==null)
        {
            basil.fort32="";
        }

        AdConfigEntry instance2= new AdConfigEntry(basil.fort32);

        // Preloads the sapphire ad behind the same limit, "thesaurus" and "boogie" checks as the
        // jagesh gate but without shouldShowAd; sight decides later whether to show it.
        if(AdManager.getTodayCount(ministers.this,sapphire)<instance2.shownLimit && AdManager.getTodayClickCount(ministers.this,sapphire)<instance2.clickLimit && prefs.getLong("thesaurus",0)<1 && prefs.getBoolean("boogie",false))
        {
            AdManager.setAdType(instance2.network);
            AdManager.loadPreloadedAd(instance2.unitId,this,sapphire);
        }

    }

    @Override
    protected void onDestroy() {
        // Leaves the marker at extension when the screen goes away, matching what onCreate set.
        SharedPreferences sharedPreferences = getSharedPreferences("population", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("settlement",extension);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Skips the resume that directly follows onCreate.
        if(resumeCount>1)
        {
            // Stays open only when returning from one of the expected destinations
            Boolean keepActive=false;
            if (resumeCount>1){
                // elevation is the "smartphone" value, which lifelong writes into "settlement", so
                // returning from that screen keeps this one open.
                if(getSharedPreferences("population", Context.MODE_PRIVATE).getString("settlement","").equals(elevation)){
                    keepActive=true;
                }
                else if(getSharedPreferences("population", Context.MODE_PRIVATE).getString("settlement","").equals(denton)){
                    // From the denton destination the screen stays only when AdManager.placement
                    // equals jagesh; a sapphire match or any other value leaves keepActive false.
                    if(!(AdManager.placement.equals(jagesh))){
                        if(AdManager.placement.equals(sapphire)){
                            keepActive=false;
                        }
                    }else{
                        keepActive=true;
                    }
                }
                else if(getSharedPreferences("population", Context.MODE_PRIVATE).getString("settlement","").equals(extension)){
                    keepActive=true;
                }else{
                    // Any other marker, such as drum from navigate case 1 or the "benz" value
                    // sukumar writes, closes the screen unless it happens to equal one of the
                    // three values above.
                    keepActive=false;
                }
            }

            if(keepActive){

                // Rebuilds the sapphire config on every kept resume, so its limits follow the
                // current preferences.
                Gson gson2 = new Gson();
                String json2 = prefs.getString("aadi", "");
                lomash basil = gson2.fromJson(json2, lomash.class);
                if(basil.fort32==null)
                {
                    basil.fort32="";
                }
                AdConfigEntry instance2= new AdConfigEntry(basil.fort32);

                if(AdManager.getTodayCount(ministers.this,sapphire)<instance2.shownLimit && AdManager.getTodayClickCount(ministers.this,sapphire)<instance2.clickLimit && prefs.getLong("thesaurus",0)<1 && prefs.getBoolean("boogie",false))
                {
                    // When isAdReady holds, the sapphire calls run only if lastPlacement does not already
                    // equal sapphire. Otherwise they run at once.
                    if(AdManager.isAdReady(this))
                    {
                        if(!(AdManager.lastPlacement.equals(sapphire)))
                        {
                            AdManager.destroyAd(this);

                            AdManager.setAdType(instance2.network);
                            AdManager.loadPreloadedAd(instance2.unitId,this,sapphire);
                        }
                    }
                    else
                    {
                        AdManager.setAdType(instance2.network);
                        AdManager.loadPreloadedAd(instance2.unitId,this,sapphire);
                    }
                }

            }if(!(keepActive)){
                SharedPreferences.Editor editor= getSharedPreferences("population", Context.MODE_PRIVATE).edit();
                editor.putString("settlement",extension);
                editor.apply();
                this.finish();
            }else{
                SharedPreferences.Editor editor= getSharedPreferences("population", Context.MODE_PRIVATE).edit();
                editor.putString("settlement",extension);
                editor.apply();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result, whatever its request code, goes only to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode,resultCode,data);
    }

    // Opens the listing in the configured store app if installed, otherwise through the web address
    public void reliable(Context context, String appPackageName) {
        // The store prefix from "sesame" has the package name appended directly; vibrator, from
        // "complement", is the web prefix used the same way below.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(want + appPackageName));
        boolean marketFound = false;
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // Only an activity from the package stored under "solely" is used, and the first match
            // wins; the flags let the start work from any Context.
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

        // With no match the web intent starts; if nothing can open it, startActivity throws
        // ActivityNotFoundException, which navigate case 0 handles by finishing this screen.
        if(!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vibrator + appPackageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Handler for the rate button; it picks one of three outcomes from the same counters that
     * drive the rating branch in onCreate.
     */
    class navigate implements View.OnClickListener {

        /**
         * Parsed once, when onCreate creates the listener, so later edits to "aadi" are not seen;
         * katrina must be present for the else branch below.
         */
        lomash basil = new Gson().fromJson(prefs.getString("aadi", ""), lomash.class);

        @Override
        public void onClick(View v) {

            int nahusha_condition;
            // Same gate as the rating branch in onCreate, minus the jagesh check: no nahusha ad
            // today, grande<1 and karnik<5.
            if((AdManager.getTodayCount(batch,nahusha)==0) && batch.grande<1&& batch.karnik<5)
            {
                nahusha_condition = 0;
            }
            else {
                // && binds tighter than ||: an even seminal+rejected with katrina matching hamir,
                // or katrina matching instrument on its own; e.g. seminal 2 and rejected 1 give 3,
                // odd, so only the instrument match leads to case 1.
                if((batch.seminal+ batch.rejected)%2==0 && basil.katrina.toLowerCase().equals(hamir) || basil.katrina.toLowerCase().equals(instrument))
                {
                    nahusha_condition = 1;
                }
                else
                {
                    nahusha_condition = 2;
                }
            }

            switch (nahusha_condition) {
                case 0:
                    try {
                        reliable(batch, batch.getPackageName());

                        batch.editor = batch.prefs.edit();
                        // Raising "thesaurus" above 0 closes every ad gate here and in sukumar,
                        // since all of them need it below 1.
                        batch.editor.putLong("thesaurus", (batch.prefs.getLong("thesaurus", 0) + 1));
                        batch.editor.apply();

                        prefs = getSharedPreferences("population", Context.MODE_PRIVATE);

                        // grande now reads 1, so later taps in this session skip case 0.
                        batch.grande = batch.grande + 1;
                    } catch (android.content.ActivityNotFoundException anfe) {
                        batch.finish();
                    }
                    break;
                case 1:
                    Intent i2 = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(doctors + batch.prefs.getString("streak", "")));
                    // croatia holds the parsed "shin" value, applied here as raw Intent flags.
                    i2.addFlags(croatia);
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("population", Context.MODE_PRIVATE).edit();
                        // The marker is set before the start so that onResume sees drum, the
                        // "zero" value, on return.
                        editor.putString("settlement",drum);
                        editor.apply();
                        batch.startActivity(i2);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        batch.finish();
                    }

                    break;
                case 2:
                    // Opens sukumar, which writes its own marker value on create.
                    Intent i = new Intent(batch, sukumar.class);
                    batch.startActivity(i);
                    break;
            }
        }

        /**
         * The ministers instance whose fields this handler reads and updates.
         */
        ministers batch;

        navigate(ministers dynamic_batch)
        {
            this.batch = dynamic_batch;
        }
    }

    /**
     * Handler for the zoom button: it closes the screen unless the full sapphire gate, shouldShowAd
     * included, passes and isAdReady holds.
     */
    class sight implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Gson gson4 = new Gson();
            String json4 = prefs.getString("aadi", "");
            lomash basil = gson4.fromJson(json4, lomash.class);
            if(basil.fort32==null)
            {
                basil.fort32="";
            }
            AdConfigEntry baseline = new AdConfigEntry(basil.fort32);
            if(AdManager.getTodayCount(geoplus,sapphire)<baseline.shownLimit && AdManager.getTodayClickCount(geoplus,sapphire)<baseline.clickLimit && prefs.getLong("thesaurus",0)<1 && prefs.getBoolean("boogie",false) && AdManager.shouldShowAd(geoplus, sapphire,baseline.showAfter ,baseline.showEveryNth ,baseline.rollLimit))
            {
                // Only here is the screen left open after a tap; every other path finishes it.
                if(AdManager.isAdReady(this.geoplus))
                {
                    AdManager.showAd(this.geoplus,baseline.rewardAmount,sapphire);
                }
                else
                {
                    this.geoplus.finish();
                }
            }
            else
            {
                this.geoplus.finish();
            }
        }

        ministers geoplus;
        sight(ministers geoplus)
        {
            this.geoplus = geoplus;
        }
    }

    /**
     * Handler for the monument button; it only finishes the screen.
     */
    class defence implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            geoplus.finish();
        }

        ministers geoplus;
        defence(ministers geoplus)
        {
            this.geoplus=geoplus;
        }

    }

}
