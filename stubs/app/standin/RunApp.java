/*
 * The start command: runs the app in Robolectric, its host here, against the server stand-in;
 * prints what the home screen shows and writes target/screenshot.png.
 * Run as: mvn -q test -Dtest=RunApp
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
