/*
 * Holds public static mutable fields that any class in the process can read and write. They cover
 * a view pager and its adapter, id counters, image selection, a pending word with its Hindi
 * meanings, a typeface cache, a screen size and many lists of resume fields. Each field starts at
 * its declared default and changes only when other code assigns it. No method or lock guards
 * access, so keeping the fields consistent with one another is left to whoever writes them.
 */
package com.entohi.cview;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Util {

    /**
     * Starts null, so any reader must expect null until something assigns it.
     */
    public static ViewPager vobj;
    /** The dictionary's tab adapter, set by MainActivity beside vobj. */
    public static FragmentPagerAdapter fadt;
    /**
     * All five counters start at 0; nothing in this class changes them.
     */
    public static int reference_id = 0,workinfo_id = 0,acdemic_id = 0 ,project_id = 0,resumeid=0;
    public static String resumename;
    public static final String TEMP_FILE_NAME="temp.jpg";
    /**
     * A static reference keeps the bitmap reachable for as long as the class stays loaded, until
     * it is set back to null.
     */
    public static Bitmap bits=null;
    public static Uri selectedImageUri;
    public static String pathofimagae;
    public static String eword;
    /**
     * Hindi meanings handed in with eword (word of the day); HomeFragment inserts the word with
     * them when the database does not know it. null = nothing pending.
     */
    public static String nwordHindi;
    /**
     * A plain HashMap is not synchronized, so use from more than one thread needs outside locking.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
    public static boolean ebool=false;
    public static int width,height;
    public static String in;
    public static String out;
    /**
     * recent and r_id start null while the other strings start empty, so readers must check those
     * two for null.
     */
    public static String recent=null,namee="",genderr="",emaill="",addd="",dobb="",r_id,contectt="",langg="";
    /**
     * Nothing links these four lists; if entries are paired by index, every writer must add to all
     * four together.
     */
    public static ArrayList<String> degreee=new ArrayList<String>();
    public static ArrayList<String> college=new ArrayList<String>();
    public static ArrayList<String> percentage=new ArrayList<String>();
    public static ArrayList<String> year=new ArrayList<String>();

    /**
     * Same as the education lists: any pairing of these seven by index depends on writers keeping
     * their lengths equal.
     */
    public static ArrayList<String> organization=new ArrayList<String>();
    public static ArrayList<String> position=new ArrayList<String>();
    public static ArrayList<String> durstart=new ArrayList<String>();
    public static ArrayList<String> durend=new ArrayList<String>();
    public static ArrayList<String> locatin=new ArrayList<String>();
    public static ArrayList<String> salary=new ArrayList<String>();
    public static ArrayList<String> responcy=new ArrayList<String>();

    public static ArrayList<String> projecttitle=new ArrayList<String>();
    public static ArrayList<String> description=new ArrayList<String>();
    public static ArrayList<String> role=new ArrayList<String>();
    public static ArrayList<String> teamsize=new ArrayList<String>();

    public static ArrayList<String> expertise=new ArrayList<String>();

    public static ArrayList<String> refrencename=new ArrayList<String>();
    public static ArrayList<String> refrencecontect=new ArrayList<String>();
    public static ArrayList<String> refrenceemail=new ArrayList<String>();

    /**
     * These start as empty strings rather than null.
     */
    public static String interestofuser="",hobbyofuser="",skillofuser="",objective="",achivment="",curriculam="";
    public static String photopath="",signpath="";
    public static boolean flag=false;

}
