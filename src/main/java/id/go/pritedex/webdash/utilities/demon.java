/*
 * Sets up the Amplify rating prompt once per process, in Application.onCreate, before any activity
 * starts.
 */
package id.go.pritedex.webdash.utilities;

import android.app.Application;

import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.Amplify;
import com.github.stkent.amplify.tracking.PromptInteractionEvent;
import com.github.stkent.amplify.tracking.rules.GooglePlayStoreRule;
import com.github.stkent.amplify.tracking.rules.MaximumCountRule;

// Membuat dialog Rate Facility
public class demon extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Positive feedback is sent to the Play Store and critical feedback to an email collector.
        // The prompt waits five days after install and needs the Play Store environment rule to
        // pass. It stops being offered once the user has given positive feedback one time.
        Amplify.initSharedInstance(this)
                .setPositiveFeedbackCollectors(
                        new GooglePlayStoreFeedbackCollector()
                )
                .setCriticalFeedbackCollectors(
                    new DefaultEmailFeedbackCollector("feedback@webdash.example")
                )
                .setInstallTimeCooldownDays(5)
                .addEnvironmentBasedRule(
                        new GooglePlayStoreRule()
                )
                .addTotalEventCountRule(
                        PromptInteractionEvent.USER_GAVE_POSITIVE_FEEDBACK,
                        new MaximumCountRule(1)
                );
    }
}
