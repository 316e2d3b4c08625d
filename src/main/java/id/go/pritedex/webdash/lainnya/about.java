/*
 * Displays the bundled HTML page 1.htm from the app's assets folder in a WebView, with no other
 * logic.
 */
package id.go.pritedex.webdash.lainnya;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import id.go.pritedex.webdash.R;

public class about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        WebView mengenai = findViewById(R.id.about);
        mengenai.loadUrl("file:///android_asset/1.htm");
    }
}
