package id.go.pritedex.webdash;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.github.stkent.amplify.tracking.Amplify;
import com.github.stkent.amplify.tracking.PromptInteractionEvent;

import id.go.pritedex.webdash.utilities.MyFirebaseInstanceIDService;
import id.go.pritedex.webdash.utilities.MyFirebaseMessagingService;
import id.go.pritedex.webdash.utilities.demon;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {
    @Test
    public void applicationSetsUpRatingPrompt() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof demon);
        Amplify a = Amplify.getSharedInstance();
        assertEquals(1, a.getPositiveFeedbackCollectors().size());
        assertEquals("feedback@webdash.example", a.getCriticalFeedbackCollectors().get(0).getEmailAddress());
        assertEquals(5, a.getInstallTimeCooldownDays());
        assertEquals(1, a.getEnvironmentBasedRules().size());
        assertEquals(1, a.getTotalEventCountRules().get(PromptInteractionEvent.USER_GAVE_POSITIVE_FEEDBACK).getMaximumCount());
    }

    @Test
    public void messagingServicesAreRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] services = {{"com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService.class.getName()},
                {"com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseInstanceIDService.class.getName()}};
        for (String[] s : services) {
            List<ResolveInfo> r = app.getPackageManager().queryIntentServices(new Intent(s[0]).setPackage(app.getPackageName()), 0);
            assertEquals(1, r.size());
            assertEquals(s[1], r.get(0).serviceInfo.name);
        }
    }
}
