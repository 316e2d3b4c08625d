/*
 * Empty subclass; every message callback keeps FirebaseMessagingService's default behaviour.
 */
package id.go.pritedex.webdash.utilities;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
