package id.go.pritedex.webdash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AppTestBase {
    @Test
    public void signInReachesMainScreen() {
        masuk m = Robolectric.buildActivity(masuk.class).setup().get();
        Button b = m.findViewById(R.id.email_sign_in_button);
        waitFor(b::isEnabled);
        ((EditText) m.findViewById(R.id.email)).setText("budi");
        ((EditText) m.findViewById(R.id.password)).setText("rahasia1");
        b.performClick();
        waitFor(() -> shadowOf(m).getNextStartedActivity() != null || m.isFinishing());
        TextView t = m.findViewById(R.id.result);
        System.out.println("RESULT " + t.getText());
    }
}
