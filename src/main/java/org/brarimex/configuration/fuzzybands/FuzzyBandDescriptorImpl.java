/*
 * Immutable holder for one band's label, minimum, maximum and locked flag; each value is set once
 * in a constructor and only read back through the FuzzyBandDescriptor getters.
 */
package org.brarimex.configuration.fuzzybands;

import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandDescriptor;

/**
 * One fuzzy band: a label and an inclusive score range.
 */
public class FuzzyBandDescriptorImpl implements FuzzyBandDescriptor {

	private final String label;
	private final int min;
	private final int max;
	private final boolean locked;

	/**
	 * The three-argument form always creates an unlocked band.
	 */
	public FuzzyBandDescriptorImpl(final String label, final int min, final int max) {
		this(label, min, max, false);
	}

	public FuzzyBandDescriptorImpl(final String label, final int min, final int max, final boolean locked) {
		this.label = label;
		this.min = min;
		this.max = max;
		this.locked = locked;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public int getMin() {
		return this.min;
	}

	@Override
	public int getMax() {
		return this.max;
	}

	@Override
	public boolean isLocked() {
		return this.locked;
	}

}
