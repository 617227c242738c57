package com.renlavan.xunbaozl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renlavan.xunbaozl.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the stand-in server with two
 * posts, launches the app from its launcher activity, prints the screen it settles on with its
 * visible texts, and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        StandInServer.User author = server.addUser("13800000001", "secret1", "小明");
        server.addPost(author.id, "第一帖", "山里的石头", "k1");
        server.addPost(author.id, "第二帖", "河边的贝壳", "k2");
        MainActivity main = launchToMain().get();
        waitFor(() -> StartTest.homeRows(main) == 2);
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("Screen: " + ((Activity) main).getClass().getName());
        for (String text : StartTest.texts(decor)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
