// Stand-in for amplify's Amplify (the rating prompt): keeps the configuration it is given, readable
// through getSharedInstance(); it prompts nobody and never reports a rating or purchase.
package com.github.stkent.amplify.tracking;

import android.app.Application;

import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.rules.GooglePlayStoreRule;
import com.github.stkent.amplify.tracking.rules.MaximumCountRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Amplify {
    private static Amplify sharedInstance;
    private List<GooglePlayStoreFeedbackCollector> positiveFeedbackCollectors = new ArrayList<>();
    private List<DefaultEmailFeedbackCollector> criticalFeedbackCollectors = new ArrayList<>();
    private int installTimeCooldownDays;
    private final List<GooglePlayStoreRule> environmentBasedRules = new ArrayList<>();
    private final Map<PromptInteractionEvent, MaximumCountRule> totalEventCountRules = new LinkedHashMap<>();

    /**
     * The application is ignored here, and each call replaces the shared instance with a fresh,
     * empty one, so any configuration made earlier is lost; amplify's own Amplify uses the
     * application to track the app's state.
     */
    public static Amplify initSharedInstance(Application application) {
        sharedInstance = new Amplify();
        return sharedInstance;
    }

    public static Amplify getSharedInstance() { return sharedInstance; }

    public Amplify setPositiveFeedbackCollectors(GooglePlayStoreFeedbackCollector... collectors) {
        positiveFeedbackCollectors = Arrays.asList(collectors);
        return this;
    }

    public Amplify setCriticalFeedbackCollectors(DefaultEmailFeedbackCollector... collectors) {
        criticalFeedbackCollectors = Arrays.asList(collectors);
        return this;
    }

    public Amplify setInstallTimeCooldownDays(int days) {
        installTimeCooldownDays = days;
        return this;
    }

    public Amplify addEnvironmentBasedRule(GooglePlayStoreRule rule) {
        environmentBasedRules.add(rule);
        return this;
    }

    public Amplify addTotalEventCountRule(PromptInteractionEvent event, MaximumCountRule rule) {
        totalEventCountRules.put(event, rule);
        return this;
    }

    public List<GooglePlayStoreFeedbackCollector> getPositiveFeedbackCollectors() { return positiveFeedbackCollectors; }
    public List<DefaultEmailFeedbackCollector> getCriticalFeedbackCollectors() { return criticalFeedbackCollectors; }
    public int getInstallTimeCooldownDays() { return installTimeCooldownDays; }
    public List<GooglePlayStoreRule> getEnvironmentBasedRules() { return environmentBasedRules; }
    public Map<PromptInteractionEvent, MaximumCountRule> getTotalEventCountRules() { return totalEventCountRules; }
}
