// Phone stand-in (test scope): the start. Boots the game on the phone, plays the loading screen
// into the menu, then follows the steps given in the system property "steps", separated by
// commas, and prints what the phone shows after each:
//   tap X Y | drag X1 Y1 X2 Y2 | back | away (to the background and back) | wait SECONDS
//   offline | online | install PACKAGE (an app that shares text) | relaunch (close and start again)
// Taps are in the 480x800 screen's pixels, y down. Run by: mvn -q test -Dtest=Start -Dsteps="..."
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Phone phone = new Phone();
        System.out.println("start -> " + phone.report());
        phone.toMenu();
        System.out.println("loaded -> " + phone.report());
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            String[] word = step.trim().split("\\s+");
            switch (word[0]) {
                case "tap": phone.tap(number(word, 1), number(word, 2)); break;
                case "drag": phone.drag(number(word, 1), number(word, 2), number(word, 3), number(word, 4)); break;
                case "back": phone.back(); break;
                case "away": phone.pause(); phone.resume(); break;
                case "wait": phone.seconds(number(word, 1)); break;
                case "offline": phone.network(false); break;
                case "online": phone.network(true); break;
                case "install": Phone.install(word[1]); break;
                case "relaunch": phone = phone.relaunch(); phone.toMenu(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            phone.seconds(1.5f);
            System.out.println(step.trim() + " -> " + phone.report());
        }
    }

    private static float number(String[] word, int index) {
        return Float.parseFloat(word[index]);
    }
}
