/*
 * Builds a flat string map of attributes for a paragraph or segment from a TxlfAttributes
 * configuration. The paragraph overload layers hard-coded values, filename, datatype, all user
 * attributes, named user attributes and prefix-matched user attributes, in that order, so later
 * layers overwrite earlier keys. The segment overload reuses that map. In context mode it also
 * adds the source text of the previous and next segments, read through getTextWithWhite.
 */
package org.brarimex.configuration.attributes.populator;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.brarimex.configuration.Messages;
import org.brarimex.foundation3.xliff.model.XliffParagraph;
import org.brarimex.foundation3.xliff.model.XliffSegment;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;

@Deprecated
public class AttributePopulator {

  private static final Log LOG = LogFactory.getLog(AttributePopulator.class);

  public static Map<String, String> populateAttributes(TxlfAttributes attributes, XliffParagraph paragraph, String dataType) {

    // A null configuration yields a fresh mutable empty map. Otherwise the paragraph must be
    // non-null, because its user attributes are read unconditionally below.
    if (attributes == null) {
      return new HashMap<>();
    }

    Map<String, String> result;

    if (attributes.getHardCodedAttributes() != null) {
      // Copies the hard-coded map so that later puts never modify the configuration's own map.
      result = new HashMap<>(attributes.getHardCodedAttributes());
    } else {
      result = new HashMap<>();
    }

    if (attributes.isExtractFilename()) {
      result.put("filename", attributes.getFilename());
    }

    if (attributes.isExtractDatatype()) {
      result.put("datatype", dataType);
    }

    // Copies every user attribute, including empty values, which the filtered passes below skip.
    if (attributes.isExtractAll() && paragraph.getUserAttributes() != null) {
      result.putAll(paragraph.getUserAttributes());
    }

    Map<String, String> userAttributes = paragraph.getUserAttributes();
    
    if (userAttributes != null) {
      // Only non-empty values are copied. For example, names [a, b] with user {a:"x", b:""} add
      // a=x and leave any earlier b untouched.
      if (CollectionUtils.isNotEmpty(attributes.getAttributesNames())) {
        for (String attributeName : attributes.getAttributesNames()) {
          String value = userAttributes.get(attributeName);
          if (StringUtils.isNotEmpty(value)) {
            result.put(attributeName, value);
          }
        }
      }

      // Each prefix is tested against every user key, so a key that matches several prefixes is
      // put once per match with the same value.
      if (CollectionUtils.isNotEmpty(attributes.getAttributeNameStartsWith())) {
        for (String startsWith : attributes.getAttributeNameStartsWith()) {
          for (String userKey : userAttributes.keySet()) {
            if (userKey.startsWith(startsWith)) {
              String value = userAttributes.get(userKey);
              if (StringUtils.isNotEmpty(value)) {
                result.put(userKey, value);
              }
            }
          }
        }
      }
    }
    
    LOG.debug(String.format(Messages.getString("AttributePopulator.0"), result));

    return result;
  }

  public static Map<String, String> populateAttributes(TxlfAttributes attributes, XliffSegment xliffSegment,
      boolean contextMode, String dataType) {
    // Unlike the paragraph overload, this method reads flags on attributes after the call, so it
    // needs a non-null configuration.
    Map<String, String> result = populateAttributes(attributes, xliffSegment.getParagraph(), dataType);

    // Neighbour entries are added only in context mode with the checksum flag set. A missing
    // neighbour or a missing source simply omits its key.
    if (contextMode && attributes.isExtractPreviousNextChecksum()) {
      if ((xliffSegment.getPreviousSegment() != null) && (xliffSegment.getPreviousSegment().getSource() != null)) {
        result.put("previousMd5Segment", xliffSegment.getPreviousSegment().getSource().getTextWithWhite());
      }

      if ((xliffSegment.getNextSegment() != null) && (xliffSegment.getNextSegment().getSource() != null)) {
        result.put("nextMd5Segment", xliffSegment.getNextSegment().getSource().getTextWithWhite());
      }
    }

    return result;
  }

}
