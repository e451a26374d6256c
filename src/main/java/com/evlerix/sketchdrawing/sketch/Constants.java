/*
 * Holds process-wide mutable static state shared between screens: ListActivity writes
 * categoryName, DesignActivity copies finalList into its pager, and ImageFragment loads the URL
 * held in Image.
 */
package com.evlerix.sketchdrawing.sketch;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evlerix.sketchdrawing.sketch.models.ModelClass;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static String categoryName, Image;
    public static boolean splashScreen = true;
    public static List<ModelClass> finalList=new ArrayList<>();
    public static boolean internetAvailable=false;
    public static int adsClick=2;
    public static  boolean adsRequestPermission = true;
    public  static InterstitialAd orignalInterstitialAd=null;
    public static  int adsCount=0;
}
