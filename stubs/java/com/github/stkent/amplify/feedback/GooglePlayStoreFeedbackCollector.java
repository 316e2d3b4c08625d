// Stand-in for amplify's GooglePlayStoreFeedbackCollector (sends happy users to the store): a marker
// kept by Amplify; opens nothing.
package com.github.stkent.amplify.feedback;

public class GooglePlayStoreFeedbackCollector {
}
