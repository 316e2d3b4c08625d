// Stand-in for ksoap2's AttributeContainer: base of parsed nodes and result classes. The app reads
// no XML attributes, so none are kept.
package org.ksoap2.serialization;

public class AttributeContainer {
}
