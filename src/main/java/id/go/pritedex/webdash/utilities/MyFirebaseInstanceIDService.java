/*
 * Empty subclass, so all token handling is inherited from FirebaseInstanceIdService.
 */
package id.go.pritedex.webdash.utilities;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
