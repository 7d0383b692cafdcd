package lists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import legacy.PrefsClass;

/**
 * Every play, stop and dispose method needs LoadSound to have run first, or the fields are still
 * null.
 */
public class SoundAssets {

    public Sound clickSound, blastSound, comSound, failSound, dropSound, chickenDropSound, balloonSound;
    public Music playMusic, mainMusic;

    //This is Function to Load the sounds
    public void LoadSound() {

        mainMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/sound/main.mp3"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/click.wav"));
        playMusic = Gdx.audio.newMusic(Gdx.files.internal("assets/sound/play.mp3"));
        // On case-sensitive file systems the upper-case extension must match the asset file
        // exactly.
        dropSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/dropPlatform.MP3"));
        chickenDropSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/chickenDropSound.mp3"));
        blastSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/blast1.mp3"));
        balloonSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/balloonblast.MP3"));
        comSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/levelcleared.mp3"));
        failSound = Gdx.audio.newSound(Gdx.files.internal("assets/sound/levelfail.mp3"));
    }

    //This is Function to play the main music
    public void PlayMainMusic() {
        // This both starts and stops the music, so calling it again after the music setting
        // changes applies the new setting.
        if (PrefsClass.getMusic()) {
            if (!mainMusic.isPlaying())
                mainMusic.play();
        } else {
            if (mainMusic.isPlaying())
                mainMusic.stop();
        }

    }

    //This is Function to stop the main music
    public void StopMainMusic() {
        // This only stops the music while music is enabled. When music is off, PlayMainMusic has
        // already stopped it.
        if (PrefsClass.getMusic()) {
            if (mainMusic.isPlaying())
                mainMusic.stop();
        }
    }

    //This is Function to play the level music
    public void PlayMusic() {
        if (PrefsClass.getMusic()) {
            if (!playMusic.isPlaying())
                playMusic.play();
        } else {
            if (playMusic.isPlaying())
                playMusic.stop();
        }

    }

    //This is Function to stop the level music
    public void StopPlayMusic() {
        // Same rule as StopMainMusic, for the level music.
        if (PrefsClass.getMusic()) {
            if (playMusic.isPlaying())
                playMusic.stop();
        }
    }

    //This Function Plays the click sound when sound is enabled.
    public void clickSound() {
        if (PrefsClass.getSound()) {
            // Each call starts a new playback, so quick repeats overlap instead of restarting.
            clickSound.play();
        }
    }

    //This Function Plays the platform drop sound when sound is enabled.
    public void dropSound() {
        if (PrefsClass.getSound()) {
            dropSound.play();
        }
    }

    //This Function Plays the chicken drop sound when sound is enabled.
    public void chickenDropSound() {
        if (PrefsClass.getSound()) {
            chickenDropSound.play();
        }
    }

    //This Function Plays the blast sound when sound is enabled.
    public void blastSound() {
        if (PrefsClass.getSound()) {
            blastSound.play();
        }
    }

    //This Function Plays the balloon blast sound when sound is enabled.
    public void balloonBlastSound() {
        if (PrefsClass.getSound()) {
            balloonSound.play();
        }
    }

    //This Function Plays the level cleared sound when sound is enabled.
    public void completeSound() {
        if (PrefsClass.getSound()) {
            comSound.play();
        }
    }

    //This Function Plays the level fail sound when sound is enabled.
    public void failSound() {
        if (PrefsClass.getSound()) {
            failSound.play();
        }
    }

    //This is dispose function to dispose the loaded sounds and music
    public void dispose() {
        // After this, every field is unusable until LoadSound runs again.
        mainMusic.dispose();
        playMusic.dispose();
        clickSound.dispose();
        comSound.dispose();
        failSound.dispose();
        dropSound.dispose();
        chickenDropSound.dispose();
        blastSound.dispose();
        balloonSound.dispose();
    }
}
