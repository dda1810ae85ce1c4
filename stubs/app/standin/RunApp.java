/*
 * The start command: runs the app in Robolectric, its host here, against the server stand-in;
 * prints what the home screen shows and, once the category images show, writes target/screenshot.png.
 * Run as: mvn -q test -Dtest=RunApp
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            MainActivity main = host.start(null);
            final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_tv);
            AppHost.waitFor(() -> grid.getChildCount() > 0);
            System.out.println("Title: " + main.getTitle());
            for (int i = 0; i < grid.getChildCount(); i++) {
                System.out.println("Category: " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText());
            }
            // Picasso loads the category images off the main thread, then fades them in.
            AppHost.waitFor(() -> {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (!(((ImageView) grid.getChildAt(i).findViewById(R.id.tv_artwork)).getDrawable() instanceof BitmapDrawable)) {
                        return false;
                    }
                }
                return true;
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View screen = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            host.server.stop();
        }
    }
}
