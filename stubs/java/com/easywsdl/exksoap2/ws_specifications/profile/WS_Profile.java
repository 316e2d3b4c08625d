// Stand-in for EasyWSDL's WS_Profile (the WS-* settings of a call): the app sets none, so it is
// empty and the transports ignore it.
package com.easywsdl.exksoap2.ws_specifications.profile;

public class WS_Profile {
}
