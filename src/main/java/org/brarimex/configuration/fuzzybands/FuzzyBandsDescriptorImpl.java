/*
 * Holds a fixed, ordered list of fuzzy band descriptors and defines the preset band sets that
 * FuzzyBandsDescriptorFactory returns by flag or as its fallback.
 */
package org.brarimex.configuration.fuzzybands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandDescriptor;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandsDescriptor;

/**
 * Implements a fuzzy bands descriptor.
 */
public class FuzzyBandsDescriptorImpl implements FuzzyBandsDescriptor {

	/**
	 * Presets list bands from highest to lowest. The default stops at 50, while the others extend
	 * down to 0. These instances are shared by every caller.
	 */
	public static final FuzzyBandsDescriptorImpl DEFAULT_FUZZYBANDS = new FuzzyBandsDescriptorImpl(
			new FuzzyBandDescriptor[] {
					new FuzzyBandDescriptorImpl("95%-99%", 95, 99),
					new FuzzyBandDescriptorImpl("85%-94%", 85, 94),
					new FuzzyBandDescriptorImpl("75%-84%", 75, 84),
					new FuzzyBandDescriptorImpl("50%-74%", 50, 74) });

	public static final FuzzyBandsDescriptorImpl FUZZYBANDS_TRADOS = new FuzzyBandsDescriptorImpl(
			new FuzzyBandDescriptorImpl[] {
					new FuzzyBandDescriptorImpl("95% - 99%", 95, 99),
					new FuzzyBandDescriptorImpl("85% - 94%", 85, 94),
					new FuzzyBandDescriptorImpl("75% - 84%", 75, 84),
					new FuzzyBandDescriptorImpl("50% - 74%", 50, 74),
					new FuzzyBandDescriptorImpl("No Match", 0, 49) });

	public static final FuzzyBandsDescriptorImpl FUZZYBANDS_WORDFAST = new FuzzyBandsDescriptorImpl(
			new FuzzyBandDescriptorImpl[] {
					new FuzzyBandDescriptorImpl("95% - 99%", 95, 99),
					new FuzzyBandDescriptorImpl("85% - 94%", 85, 94),
					new FuzzyBandDescriptorImpl("75% - 84%", 75, 84),
					new FuzzyBandDescriptorImpl("_0% - 74%", 0, 74) });

	/**
	 * Here "100-95%" covers 95 to 99 and "95-75%" covers 75 to 94, so the labels overlap at their
	 * edges while the numeric ranges do not.
	 */
	public static final FuzzyBandsDescriptorImpl FUZZYBANDS_WORLDSERVER = new FuzzyBandsDescriptorImpl(
			new FuzzyBandDescriptorImpl[] {
					new FuzzyBandDescriptorImpl("100-95%", 95, 99),
					new FuzzyBandDescriptorImpl("95-75%", 75, 94),
					new FuzzyBandDescriptorImpl("75-0%", 0, 74) });

	public static final FuzzyBandsDescriptor FUZZYBANDS_SDLX = new FuzzyBandsDescriptorImpl(
			new FuzzyBandDescriptor[] {
					new FuzzyBandDescriptorImpl("95% - 99% (TM)", 95, 99),
					new FuzzyBandDescriptorImpl("85% - 94% (TM)", 85, 94),
					new FuzzyBandDescriptorImpl("75% - 84% (TM)", 75, 84),
					new FuzzyBandDescriptorImpl("Untranslated", 0, 74) });

	private List<FuzzyBandDescriptor> fuzzyBands;

	/**
	 * The list is copied before wrapping, so later changes to the caller's list do not show here.
	 */
	public FuzzyBandsDescriptorImpl(final List<FuzzyBandDescriptor> bands) {
		super();
		this.fuzzyBands = Collections.unmodifiableList(new ArrayList<FuzzyBandDescriptor>(
				bands));
	}

	/**
	 * Arrays.asList wraps the array without copying it, so writes to the caller's array would show
	 * through the list.
	 */
	public FuzzyBandsDescriptorImpl(final FuzzyBandDescriptor[] bands) {
		super();
		this.fuzzyBands = Collections.unmodifiableList(Arrays.asList(bands));
	}

	@Override
	public List<FuzzyBandDescriptor> getFuzzyBands() {
		return this.fuzzyBands;
	}

}
