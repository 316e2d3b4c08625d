// Stand-in for amplify's GooglePlayStoreRule (prompt only where the Play Store is): a marker kept by Amplify.
package com.github.stkent.amplify.tracking.rules;

public class GooglePlayStoreRule {
}
