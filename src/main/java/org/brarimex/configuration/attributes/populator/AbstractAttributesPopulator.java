/*
 * Gives the populator subclasses a null-guarded read of a segment's target state string, yielding
 * null if the segment, its target or its state is missing.
 */
package org.brarimex.configuration.attributes.populator;

import org.brarimex.foundation3.xliff.model.XliffSegment;

abstract class AbstractAttributesPopulator {

  String getTargetState(XliffSegment segment) {
    if (segment != null && segment.getTarget() != null && segment.getTarget().getState() != null) {
      return segment.getTarget().getState().getState();
    }

    return null;
  }

}
