/*
 * Builds a LeverageConfiguration from an Apache Commons Configuration property set, and writes
 * such an object back into a property set. createLeverageConfiguration starts from a new
 * LeverageConfiguration. For most keys it passes the object's current value as the fallback, so a
 * missing key keeps the object's own default. A few values are clamped or validated, and nested
 * parts (fuzzy bands, attributes, penalizer, TU comparison) go to helper classes. persist goes the
 * other way and writes under the same key strings, so a key must be spelled identically in both
 * methods for its value to survive a round trip. The private state helpers convert between
 * qualifier strings in the properties and XliffTargetStateQualifierEnum values in the object.
 */
package org.brarimex.configuration.leverage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.brarimex.configuration.Messages;
import org.brarimex.configuration.attributes.extractor.LeverageAttributesExtractor;
import org.brarimex.configuration.attributes.extractor.PopulateAttributesExtractor;
import org.brarimex.configuration.filename.OriginalFilenameHelperImpl;
import org.brarimex.configuration.fuzzybands.FuzzyBandsDescriptorFactory;
import org.brarimex.configuration.fuzzybands.FuzzyBandsDescriptorImpl;
import org.brarimex.configuration.penalizer.PenalizerConfigurationHelper;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.configuration.util.FilenameValueParser;
import org.brarimex.configuration.util.LocaleAcceptanceLevelUtil;
import org.brarimex.configuration.util.TokenizationUtil;
import org.brarimex.foundation3.xliff.model.XliffTargetStateQualifierEnum;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;
import org.brarimex.tm3.api.TmException;
import org.brarimex.tm3.api.TmParseException;
import org.brarimex.tm3.api.configuration.leverage.LeverageConfiguration;

/**
 * Has no fields and only static methods, so calls share no state.
 */
public class LeverageConfigurationParser {

  /**
   * Setters run in order on one new object. If setAllowedStates throws TmParseException or the
   * batch-size check throws IllegalArgumentException, the partly filled object is discarded and
   * nothing is returned. The common pattern passes the object's own getter as the default: when
   * "analyzer.tm.leverage.propagate" is absent, isPropagateSource() is read back and set again
   * unchanged.
   */
  public static LeverageConfiguration createLeverageConfiguration(Configuration configuration) throws TmException {
    LeverageConfiguration leverageConfiguration = new LeverageConfiguration();

    // Fuzzy bands
    leverageConfiguration.setFuzzyBandsDescriptor(FuzzyBandsDescriptorImpl.DEFAULT_FUZZYBANDS);

    // persist casts this helper back to OriginalFilenameHelperImpl and writes it under the same
    // two keys.
    leverageConfiguration.setOriginalFilenameHelper(new OriginalFilenameHelperImpl(configuration,
        "analyzer.originalfilenamehelper.regexp",
        "analyzer.originalfilenamehelper.replacement"));

    // When the key is absent, the fallback is a new empty ArrayList, not a value taken from the
    // object.
    leverageConfiguration.setBaselineTmLogin(ConfigurationHelper.getStringList(configuration,
        "tm.baselinetm.loginurl", new ArrayList<String>()));

    // Login to TM
    leverageConfiguration.setTmLogin(ConfigurationHelper.getStringList(configuration, "tm.loginurl",
        new ArrayList<String>()));

    leverageConfiguration
        .setSecondaryTmLogins(ConfigurationHelper.getStringList(configuration, "tm.secondarytm.loginurls",
            new ArrayList<String>()));

    // Login to MT
    leverageConfiguration.setMtLogin(ConfigurationHelper.getStringList(configuration, "mt.loginurl",
        new ArrayList<String>()));

    // The default 50 applies when the key is absent. The check below also replaces negative values
    // with 50, but zero passes through: -5 becomes 50 and 0 stays 0.
    leverageConfiguration.setMaxResults(ConfigurationHelper.getIntValue(configuration,
        "analyzer.tm.leverage.maxresults", 50));
    if (leverageConfiguration.getMaxResults() < 0) {
      leverageConfiguration.setMaxResults(50);
    }
    // Unlike the neighbouring settings, the fallback is the fixed 75 rather than the object's
    // value, and no range check follows.
    leverageConfiguration
        .setFuzzyThreshold(ConfigurationHelper.getIntValue(configuration, "tm.fuzzythreshold", 75));
    leverageConfiguration
        .setDoLeverage(ConfigurationHelper.getBooleanValue(configuration, "analyzer.tm.leverage", true));
    // The fallback is whatever minimum score the new LeverageConfiguration already holds, and the
    // value read is not range-checked.
    leverageConfiguration
        .setLeverageMinScore(
            ConfigurationHelper
                .getIntValue(configuration, "analyzer.tm.leverage.minscore",
                    leverageConfiguration.getLeverageMinScore()));

    leverageConfiguration.setFuzzyRepetitionMinScore(ConfigurationHelper
        .getIntValue(configuration, "analyzer.tm.leverage.fuzzyrepminscore",
            leverageConfiguration.getFuzzyRepetitionMinScore()));
    // Any value outside 0..100 inclusive becomes 100: 120 gives 100, -1 gives 100, and 0 and 100
    // are kept.
    if ((leverageConfiguration.getFuzzyRepetitionMinScore() < 0) ||
        (leverageConfiguration.getFuzzyRepetitionMinScore() > 100)) {
      leverageConfiguration.setFuzzyRepetitionMinScore(100);
    }

    leverageConfiguration
        .setPopulateFromMT(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.populatefrommt", leverageConfiguration.isPopulateFromMT()));

    leverageConfiguration
        .setPropagateSource(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.propagate", leverageConfiguration.isPropagateSource()));

    leverageConfiguration.setPropagateUnleveraged(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.tm.leverage.propagateunleveraged",
            leverageConfiguration.isPropagateUnleveraged()));

    leverageConfiguration.setPropagateUnleveragedNumbers(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.tm.leverage.propagateunleveragednumbers",
            leverageConfiguration.isPropagateUnleveragedNumbers()));

    leverageConfiguration.setPropagateUnleveragedTags(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.tm.leverage.propagateunleveragedtags",
            leverageConfiguration.isPropagateUnleveragedTags()));

    leverageConfiguration
        .setPropagateAlways(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.propagatealways", leverageConfiguration.isPropagateAlways()));

    leverageConfiguration.setLockInContextMatches(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.tm.leverage.lockincontextmatches",
            leverageConfiguration.isLockInContextMatches()));

    leverageConfiguration
        .setLockExactMatches(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.lockexactmatches", leverageConfiguration.isLockExactMatches()));

    leverageConfiguration
        .setIgnoreSingleByte(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.ignoresinglebyte", leverageConfiguration.isIgnoreSingleByte()));

    leverageConfiguration
        .setIgnoreTranslated(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.ignoretranslated", leverageConfiguration.isIgnoreTranslated()));

    leverageConfiguration.setIgnoreTranslatedExacts(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.tm.leverage.ignoretranslatedexacts",
            leverageConfiguration.isIgnoreTranslatedExacts()));

    leverageConfiguration
        .setCountTranslated(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.counttranslated", leverageConfiguration.isCountTranslated()));

    // These two temp-TM flags are read here, but persist below writes neither key back.
    leverageConfiguration
        .setInRam(ConfigurationHelper.getBooleanValue(configuration, "analyzer.temptm.inram",
            leverageConfiguration.isInRam()));

    leverageConfiguration.setPersistentTempTm(ConfigurationHelper
        .getBooleanValue(configuration, "analyzer.temptm.persistent",
            leverageConfiguration.isPersistentTempTm()));

    // Reads any band definitions from the configuration. persist hands the descriptor to
    // FuzzyBandsDescriptorFactory.persistCustomBands for the reverse step.
    FuzzyBandsDescriptorFactory fuzzyBandsFactory = new FuzzyBandsDescriptorFactory();
    leverageConfiguration.setFuzzyBandsDescriptor(fuzzyBandsFactory.getFuzzyBandsDescriptor(configuration));

    // The leverage attributes set here are also passed to the penalizer and priority-attribute
    // persistence in persist, so both depend on this list.
    leverageConfiguration.setLeverageAttributes(LeverageAttributesExtractor.extractLeverageAttributes(configuration));
    leverageConfiguration
        .setPopulateAttributes(PopulateAttributesExtractor.extractPopulateAttributes(configuration));
    leverageConfiguration
        .setPenalizerConfiguration(PenalizerConfigurationHelper.createPenalizerConfiguration(configuration));

    leverageConfiguration
        .setKeepOriginalTargetIfNoTmMatch(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.keeporiginaltargetifnotmmatch",
            leverageConfiguration.isKeepOriginalTargetIfNoTmMatch()));

    leverageConfiguration
        .setSetTranslateStateExactMatch(ConfigurationHelper
            .getBooleanValue(configuration, "analyzer.tm.leverage.settranslatedstate.exactmatch",
                leverageConfiguration.isSetTranslateStateExactMatch()));

    leverageConfiguration
        .setSetTranslateStateContextMatch(ConfigurationHelper
            .getBooleanValue(configuration, "analyzer.tm.leverage.settranslatedstate.contextmatch",
                leverageConfiguration.isSetTranslateStateContextMatch()));

    // getString is called without a default, and the result goes through getCleanValue before it
    // is stored. persist does not write the tmc keys back.
    leverageConfiguration
        .setTmcUrl(ConfigurationHelper.getCleanValue(configuration.getString("tmc.url")));

    leverageConfiguration
        .setTmcAccessKey(ConfigurationHelper.getCleanValue(configuration.getString("tmc.access.key")));

    leverageConfiguration
        .setTmcTmName(ConfigurationHelper.getCleanValue(configuration.getString("tmc.tm")));

    // The custom MT URL decides in persist whether any of the custom MT keys below are written at
    // all.
    leverageConfiguration
        .setCustomMtUrl(ConfigurationHelper.getCleanValue(configuration.getString("mt.customurl")));

    leverageConfiguration
        .setCustomMtErrorKey(ConfigurationHelper
            .getCleanValue(configuration.getString("mt.custom.error.key")));

    leverageConfiguration
        .setCustomMtJsonKey(ConfigurationHelper
            .getCleanValue(configuration.getString("mt.custom.json.key")));

    // The fallback is the immutable List.of(), so with an absent key the stored list is empty.
    leverageConfiguration
        .setCustomMtUserParams(ConfigurationHelper
            .getStringList(configuration, "mt.custom.user.params", List.of()));

    leverageConfiguration
        .setCustomMtHeaderParams(ConfigurationHelper
            .getStringList(configuration, "mt.custom.header", List.of()));

    leverageConfiguration
        .setIgnoreLocked(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.ignorelockedsegments", leverageConfiguration.isIgnoreLocked()));

    leverageConfiguration
        .setIgnoreTranslatedContext(ConfigurationHelper.getBooleanValue(configuration,
            "analyzer.tm.leverage.ignoretranslatedcontextmatches",
            leverageConfiguration.isIgnoreTranslatedContext()));
    
    // Must run before the object is returned. It throws TmParseException when a configured state
    // qualifier matches no enum value.
    setAllowedStates(leverageConfiguration, configuration);

    // The helper reads its own keys from the same configuration. Each priority list replaces the
    // object's default only when non-empty, so an empty or missing setting keeps the default.
    LeverageConfigurationHelper leverageConfigurationHelper = new LeverageConfigurationHelper(configuration);
    if (CollectionUtils.isNotEmpty(leverageConfigurationHelper.getLeverageAttributes())) {
      leverageConfiguration.setPriorityLeverageAttributes(leverageConfigurationHelper.getLeverageAttributes());
    }
    if (CollectionUtils.isNotEmpty(leverageConfigurationHelper.getDateAttributes())) {
      leverageConfiguration.setPriorityLeverageDateAttributes(leverageConfigurationHelper.getDateAttributes());
    }
    if (CollectionUtils.isNotEmpty(leverageConfigurationHelper.getUserAttributes())) {
      leverageConfiguration.setPriorityLeverageUserAttributes(leverageConfigurationHelper.getUserAttributes());
    }

    // Both locale levels fall back to LANGUAGE. persist writes them with name(), so the stored
    // values are enum constant names.
    leverageConfiguration.setSourceLAL(LocaleAcceptanceLevelUtil.getLevel(configuration, "tm.source.read.locale.acceptance",
        LocaleAcceptanceLevel.LANGUAGE));

    leverageConfiguration.setTargetLAL(LocaleAcceptanceLevelUtil.getLevel(configuration, "tm.target.read.locale.acceptance",
        LocaleAcceptanceLevel.LANGUAGE));
    
    leverageConfiguration
        .setTuCompareConfiguration(TuCompareConfigurationHelper.createTuCompareConfiguration(configuration));

    // The raw string defaults to null, so FilenameValueParser decides between the configured text
    // and the object's current filename value.
    leverageConfiguration
        .setFilenameValue(
            FilenameValueParser.getFilenameValue(
                ConfigurationHelper.getStringValue(configuration, "tm.leverage.sourcefilename", null),
                leverageConfiguration.getFilenameValue()));

    // These two keys start with "analyze." rather than "analyzer.". persist uses the same
    // spelling, and both must change together.
    leverageConfiguration
        .setReadCRCs(ConfigurationHelper.getBooleanValue(configuration, "analyze.tm.leverage.readCRCs",
            leverageConfiguration.isReadCRCs()));

    leverageConfiguration.setReadCRCsExceptions(ConfigurationHelper
        .getStringList(configuration, "analyze.tm.leverage.readCRCsExceptions",
            leverageConfiguration.getReadCRCsExceptions()));

    leverageConfiguration.setLeverageBatchSize(ConfigurationHelper
        .getIntValue(configuration, "analyzer.batch.size", leverageConfiguration.getLeverageBatchSize()));

    // Accepts 1 through 200 inclusive and throws IllegalArgumentException otherwise: 0 and 201
    // fail, 1 and 200 pass. The check runs after the value is set.
    Validate.isTrue(leverageConfiguration.getLeverageBatchSize() > 0 && leverageConfiguration.getLeverageBatchSize() <= 200,
        "Leverage batch size must be between 0 and 200");

    leverageConfiguration
        .setIgnoreAligned(ConfigurationHelper.getBooleanValue(configuration, "analyzer.tm.leverage.ignorealigned",
            leverageConfiguration.isIgnoreAligned()));

    leverageConfiguration
        .setCountRepetitions(
            ConfigurationHelper.getBooleanValue(configuration, "analyzer.tm.countrepetitions",
                leverageConfiguration.isCountRepetitions()));

    // Token leverage uses fixed defaults, false and 100, instead of the object's values.
    leverageConfiguration
        .setDoLeverageToken(
            ConfigurationHelper.getBooleanValue(configuration, "analyzer.tm.leverage.token", false));

    leverageConfiguration.setLeverageTokenMinScore(
        ConfigurationHelper.getIntValue(configuration, "analyzer.tm.leverage.token.minscore", 100));

    // The token list read from "wordcounter.token" (or the object's current list) goes through
    // TokenizationUtil.populateTokens together with the whole configuration before it is stored.
    leverageConfiguration
        .setCountableTokens(
            TokenizationUtil
                .populateTokens(configuration,
                    ConfigurationHelper
                        .getStringList(configuration, "wordcounter.token",
                            leverageConfiguration
                                .getCountableTokens())));
    // Same pipeline as the countable tokens, keyed on the copy-source setting.
    leverageConfiguration
        .setCopySourceTokens(
            TokenizationUtil
                .populateTokens(configuration, ConfigurationHelper
                    .getStringList(configuration, "analyzer.tm.leverage.token.copysource",
                        leverageConfiguration
                            .getCopySourceTokens())));

    return leverageConfiguration;
  }

  /**
   * Returns the same Configuration it was given, mutated, or a new BaseConfiguration when given
   * null. Scalar settings are always overwritten, while lists and optional parts are written only
   * when present or non-empty.
   */
  public static Configuration persist(final LeverageConfiguration leverageConfiguration,
      Configuration configuration) {

    // A null target gets a fresh BaseConfiguration so callers always receive a usable
    // Configuration.
    if (Objects.isNull(configuration)) {
      configuration = new BaseConfiguration();
    }

    // With no source object the configuration comes back untouched; after a null target it is
    // simply empty.
    if (Objects.isNull(leverageConfiguration)) {
      return configuration;
    }

    if (Objects.nonNull(leverageConfiguration.getOriginalFilenameHelper())) {
      // Any helper that is not an OriginalFilenameHelperImpl makes this cast throw
      // ClassCastException.
      OriginalFilenameHelperImpl originalFilenameHelperImpl = (OriginalFilenameHelperImpl) leverageConfiguration
          .getOriginalFilenameHelper();

      originalFilenameHelperImpl.persist(configuration, originalFilenameHelperImpl,
          "analyzer.originalfilenamehelper.regexp",
          "analyzer.originalfilenamehelper.replacement");
    }

    // An empty or null baseline list leaves any existing value for the key in place.
    if (CollectionUtils.isNotEmpty(leverageConfiguration.getBaselineTmLogin())) {
      configuration
          .setProperty("tm.baselinetm.loginurl", leverageConfiguration.getBaselineTmLogin());
    }

    // Unlike the other login keys, an existing "tm.loginurl" entry is never overwritten here. It
    // is written only when the key is absent from the target.
    if ((CollectionUtils.isNotEmpty(leverageConfiguration.getTmLogin())) &&
        (!configuration.containsKey("tm.loginurl"))) {
      configuration.setProperty("tm.loginurl", leverageConfiguration.getTmLogin());
    }

    if (CollectionUtils.isNotEmpty(leverageConfiguration.getSecondaryTmLogins())) {
      configuration
          .setProperty("tm.secondarytm.loginurls", leverageConfiguration.getSecondaryTmLogins());
    }

    // Only null is checked here, so an empty MT login list is still written.
    if (Objects.nonNull(leverageConfiguration.getMtLogin())) {
      configuration.setProperty("mt.loginurl", leverageConfiguration.getMtLogin());
    }

    // These scalars are written every time, even when they equal the defaults used when reading.
    configuration
        .setProperty("analyzer.tm.leverage.maxresults", leverageConfiguration.getMaxResults());
    configuration.setProperty("tm.fuzzythreshold", leverageConfiguration.getFuzzyThreshold());
    configuration.setProperty("analyzer.tm.leverage", leverageConfiguration.isDoLeverage());
    configuration.setProperty("analyzer.tm.leverage.minscore", leverageConfiguration.getLeverageMinScore());

    configuration.setProperty("analyzer.tm.leverage.fuzzyrepminscore",
        leverageConfiguration.getFuzzyRepetitionMinScore());

    configuration
        .setProperty("analyzer.tm.leverage.populatefrommt", leverageConfiguration.isPopulateFromMT());
    configuration
        .setProperty("analyzer.tm.leverage.propagate", leverageConfiguration.isPropagateSource());

    configuration.setProperty("analyzer.tm.leverage.propagateunleveraged",
        leverageConfiguration.isPropagateUnleveraged());

    configuration.setProperty("analyzer.tm.leverage.propagateunleveragednumbers",
        leverageConfiguration.isPropagateUnleveragedNumbers());

    configuration.setProperty("analyzer.tm.leverage.propagateunleveragedtags",
        leverageConfiguration.isPropagateUnleveragedTags());

    configuration
        .setProperty("analyzer.tm.leverage.propagatealways", leverageConfiguration.isPropagateAlways());

    configuration.setProperty("analyzer.tm.leverage.lockincontextmatches",
        leverageConfiguration.isLockInContextMatches());

    configuration
        .setProperty("analyzer.tm.leverage.lockexactmatches", leverageConfiguration.isLockExactMatches());

    configuration.setProperty("analyzer.tm.leverage.ignoresinglebyte",
        leverageConfiguration.isIgnoreSingleByte());

    configuration
        .setProperty("analyzer.tm.leverage.ignoretranslated", leverageConfiguration.isIgnoreTranslated());

    configuration.setProperty("analyzer.tm.leverage.ignoretranslatedexacts",
        leverageConfiguration.isIgnoreTranslatedExacts());

    configuration
        .setProperty("analyzer.tm.leverage.counttranslated", leverageConfiguration.isCountTranslated());

    // Only non-null descriptors are handed to the factory, which decides what to write.
    if (Objects.nonNull(leverageConfiguration.getFuzzyBandsDescriptor())) {
      FuzzyBandsDescriptorFactory.persistCustomBands(configuration, leverageConfiguration.getFuzzyBandsDescriptor());
    }

    // The penalizer writer also receives the leverage attributes alongside the penalizer settings.
    if (Objects.nonNull(leverageConfiguration.getPenalizerConfiguration())) {
      PenalizerConfigurationHelper
          .persistPenalizerConfiguration(configuration, leverageConfiguration.getPenalizerConfiguration(),
              leverageConfiguration.getLeverageAttributes());
    }

    configuration.setProperty("analyzer.tm.leverage.keeporiginaltargetifnotmmatch",
        leverageConfiguration.isKeepOriginalTargetIfNoTmMatch());

    configuration.setProperty("analyzer.tm.leverage.settranslatedstate.exactmatch",
        leverageConfiguration.isSetTranslateStateExactMatch());

    configuration.setProperty("analyzer.tm.leverage.settranslatedstate.contextmatch",
        leverageConfiguration.isSetTranslateStateContextMatch());

    // The custom MT keys form a group: without a URL, none of the error key, JSON key, user params
    // or headers is written, even if set on the object.
    if (Objects.nonNull(leverageConfiguration.getCustomMtUrl())) {
      configuration.setProperty("mt.customurl", leverageConfiguration.getCustomMtUrl());

      // StringUtils.isNotEmpty skips both null and "", so an empty key is not written as an empty
      // property.
      if (StringUtils.isNotEmpty(leverageConfiguration.getCustomMtErrorKey())) {
        configuration.setProperty("mt.custom.error.key", leverageConfiguration.getCustomMtErrorKey());
      }

      if (StringUtils.isNotEmpty(leverageConfiguration.getCustomMtJsonKey())) {
        configuration.setProperty("mt.custom.json.key", leverageConfiguration.getCustomMtJsonKey());
      }

      if (CollectionUtils.isNotEmpty(leverageConfiguration.getCustomMtUserParams())) {
        configuration
            .setProperty("mt.custom.user.params", leverageConfiguration.getCustomMtUserParams());
      }
      
      if (CollectionUtils.isNotEmpty(leverageConfiguration.getCustomMtHeaderParams())) {
        configuration
            .setProperty("mt.custom.header", leverageConfiguration.getCustomMtHeaderParams());
      }
    }

    configuration.setProperty("analyzer.tm.leverage.ignorelockedsegments",
        leverageConfiguration.isIgnoreLocked());

    configuration.setProperty("analyzer.tm.leverage.ignoretranslatedcontextmatches",
        leverageConfiguration.isIgnoreTranslatedContext());
    
    // Writes the ignored state qualifiers as strings; an empty list writes nothing.
    persistAllowedStates(leverageConfiguration, configuration);

    // Passes all four attribute lists so the helper can write priority attributes in relation to
    // the plain leverage attributes.
    LeverageConfigurationHelper.persist(configuration, leverageConfiguration.getPriorityLeverageAttributes(),
        leverageConfiguration.getPriorityLeverageUserAttributes(),
        leverageConfiguration.getPriorityLeverageDateAttributes(), leverageConfiguration.getLeverageAttributes());

    // getSourceLAL, getTargetLAL and getFilenameValue must be non-null here, since name() is
    // called on each without a check.
    configuration.setProperty("tm.source.read.locale.acceptance", leverageConfiguration.getSourceLAL().name());
    configuration.setProperty("tm.target.read.locale.acceptance", leverageConfiguration.getTargetLAL().name());

    configuration.setProperty("tm.leverage.sourcefilename",
        leverageConfiguration.getFilenameValue().name());

    // TU comparison settings are written only when present, by the helper that also builds them
    // when reading.
    if (Objects.nonNull(leverageConfiguration.getTuCompareConfiguration())) {
      TuCompareConfigurationHelper.persist(leverageConfiguration.getTuCompareConfiguration(), configuration);
    }

    configuration.setProperty("analyze.tm.leverage.readCRCs", leverageConfiguration.isReadCRCs());

    // Written without an emptiness check, unlike the token lists below.
    configuration.setProperty("analyze.tm.leverage.readCRCsExceptions",
        leverageConfiguration.getReadCRCsExceptions());

    configuration.setProperty("analyzer.batch.size", leverageConfiguration.getLeverageBatchSize());
    configuration
        .setProperty("analyzer.tm.leverage.ignorealigned", leverageConfiguration.isIgnoreAligned());
    configuration
        .setProperty("analyzer.tm.countrepetitions", leverageConfiguration.isCountRepetitions());

    configuration.setProperty("analyzer.tm.leverage.token", leverageConfiguration.isDoLeverageToken());

    configuration.setProperty("analyzer.tm.leverage.token.minscore",
        leverageConfiguration.getLeverageTokenMinScore());

    // Token lists are written only when non-empty, so reading back falls to the object's defaults
    // when they were empty.
    if (CollectionUtils.isNotEmpty(leverageConfiguration.getCountableTokens())) {
      configuration.setProperty("wordcounter.token", leverageConfiguration.getCountableTokens());
    }
    if (CollectionUtils.isNotEmpty(leverageConfiguration.getCopySourceTokens())) {
      configuration
          .setProperty("analyzer.tm.leverage.token.copysource",
              leverageConfiguration.getCopySourceTokens());
    }

    return configuration;
  }

  /**
   * Convert String allowedStates to internal format
   * 
   * @param allowedQualifiers - allowed states names
   * @param key               - configuration key the states were read from
   * @return list of XliffTargetStateQualifierEnum from allowedQualifiers
   * @throws TmParseException - if no correspond state founded
   */
  private static List<XliffTargetStateQualifierEnum> convertToXliffTargetStateQualifier(List<String> allowedQualifiers,
      String key) throws TmParseException {
    // Null or empty input yields this empty list, not null.
    List<XliffTargetStateQualifierEnum> result = new ArrayList<>();

    if (CollectionUtils.isNotEmpty(allowedQualifiers)) {
      for (String qualifier : allowedQualifiers) {
        // Empty entries, which can come from list splitting, are skipped instead of failing.
        if (StringUtils.isEmpty(qualifier)) {
          continue;
        }

        boolean founded = false;
        // Linear scan over every enum constant with a case-insensitive match on its qualifier
        // string. The first match wins and ends the scan. Duplicates are kept, so a qualifier
        // given twice in different case adds the same constant twice.
        for (XliffTargetStateQualifierEnum qualifierEnum : XliffTargetStateQualifierEnum.values()) {
          if (qualifierEnum.getQualifier().equalsIgnoreCase(qualifier)) {
            result.add(qualifierEnum);
            founded = true;

            break;
          }
        }

        // One unknown entry aborts the whole conversion. The formatted message includes the
        // offending text and the key it came from, so ["", "Foo"] fails on "Foo" when no qualifier
        // equals it.
        if (!founded) {
          throw new TmParseException(String
              .format(Messages.getString("LeverageConfigurationParser.0"), //$NON-NLS-1$
                  qualifier, key));
        }
      }
    }

    return result;
  }

  /**
   * Convert List<XliffTargetStateQualifierEnum> default states to String
   * collection
   * 
   * @param defaultStates - default states
   * @return list of string
   */
  private static List<String> getDefaultStates(List<XliffTargetStateQualifierEnum> defaultStates) {
    // Produces the string form setAllowedStates uses as the fallback, so the object's current
    // qualifiers survive a round trip through strings when the key is absent.
    List<String> statesAsString = new ArrayList<>();

    // A null or empty input gives an empty list; order follows the input.
    if (CollectionUtils.isNotEmpty(defaultStates)) {
      for (XliffTargetStateQualifierEnum stateEnum : defaultStates) {
        statesAsString.add(stateEnum.getQualifier());
      }
    }

    return statesAsString;
  }

  /**
   * Persist allowed states parameter
   * 
   * @param leverageConfiguration - source of the states
   * @param configuration         - target configuration
   */
  private static void persistAllowedStates(LeverageConfiguration leverageConfiguration,
      Configuration configuration) {
    // An empty list writes nothing, so on the next read the key is absent and the object's default
    // qualifiers apply again.
    if (CollectionUtils.isNotEmpty(leverageConfiguration.getIgnoreTUsWithStateQualifier())) {
      List<String> states = new ArrayList<String>();

      // Stored as qualifier strings, the form convertToXliffTargetStateQualifier matches against
      // when reading.
      leverageConfiguration.getIgnoreTUsWithStateQualifier().forEach(en -> states.add(en.getQualifier()));

      configuration.setProperty("analyzer.tm.leverage.ignorestatequalifier", states);

    }
  }

  /**
   * Set allowed states
   * 
   * @param conf          - inject data container
   * @param configuration - src
   */
  private static void setAllowedStates(LeverageConfiguration conf, Configuration configuration) throws TmException {
    // The fallback is the object's current qualifiers turned into strings, so a missing key
    // round-trips those defaults.
    List<String> temp = ConfigurationHelper.getStringList(configuration,
        "analyzer.tm.leverage.ignorestatequalifier", getDefaultStates(conf.getIgnoreTUsWithStateQualifier()));

    // Conversion throws TmParseException on any unknown qualifier, which propagates out of
    // createLeverageConfiguration.
    conf.setIgnoreTUsWithStateQualifier(
        convertToXliffTargetStateQualifier(temp,
            "analyzer.tm.leverage.ignorestatequalifier"));

  }
}
