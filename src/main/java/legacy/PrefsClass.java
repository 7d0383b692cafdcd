package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/*
 This is Prefs class to getting or set the settings like Level locking music and sound and score
 */
public class PrefsClass {

    /**
     * Null until createPrefs runs, so every getter and setter needs createPrefs to have been
     * called first.
     */
    public static Preferences prefs;

    /**
     * Only the music key gets a default in createPrefs. A missing sound key reads as false in
     * libGDX, so sound starts off.
     */
    public static String isMusic = "music";
    public static String isSound = "sound";

    /**
     * Level and credit slots are indexed 0 to 4. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] isLevelLock={"l1","l2","l3","l4","l5"};
    public static String[] credits={"w1","w2","w3","w4","w5"};

    public static void createPrefs(){
        // Another store name would open a separate store, and the stored values would not be
        // found.
        prefs = Gdx.app.getPreferences("ChickenDrop_1.0");
        // Defaults go only into a store that does not hold them yet: music turns on, every level
        // lock starts at 1 and every credit at 0. A store written before keeps its values.
        if (prefs.contains(isMusic)) return;
        PrefsClass.prefs.putBoolean(isMusic, true).flush(); // flush saves the prefs Data
        //setting every level lock value to 1
        for(int i=0;i< isLevelLock.length;i++) {
            PrefsClass.prefs.putInteger(isLevelLock[i], 1).flush();
        }
        //initializing score as zero
        for(int i=0;i<credits.length;i++){
            PrefsClass.prefs.putInteger(credits[i],0).flush();
        }
    }

    public static boolean getSound() {
        return prefs.getBoolean(isSound);
    }

    public static void setSound(boolean sound) {
        prefs.putBoolean(isSound,sound);
        prefs.flush();
    }

    public static boolean getMusic() {
        return prefs.getBoolean(isMusic);
    }

    public static void setMusic(boolean music) {
        prefs.putBoolean(isMusic, music);
        prefs.flush();
    }

    // Integers for score and level locking prefs
    public static int getLevelLock(int lockNo) {
        // A key that was never written reads as 0.
        return prefs.getInteger(isLevelLock[lockNo]);
    }

    // Integers for score and level locking prefs
    public static void setLevelLock(int lockNo, int lock) {
        prefs.putInteger(isLevelLock[lockNo], lock);
        prefs.flush();
    }

    // Integers for score and level locking prefs
    public static int getCredits(int creditNo) {
        return prefs.getInteger(credits[creditNo]);
    }

    // Integers for score and level locking prefs
    public static void setCredits(int creditNo, int score) {
        prefs.putInteger(credits[creditNo],score);
        prefs.flush();
    }
}
