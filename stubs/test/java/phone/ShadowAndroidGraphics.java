// Phone stand-in (test scope): the phone's GL check. EGL lies outside what Robolectric can run, so
// the stand-in's GL (NoGL) is taken as the OpenGL ES 2.0 that libGDX asks for.
package phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
