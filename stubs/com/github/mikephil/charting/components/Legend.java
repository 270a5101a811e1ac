package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the shape drawn before each series label and where the
 * legend sits.
 */
public class Legend extends ComponentBase {
	public enum LegendForm {
		SQUARE, LINE
	}

	public enum LegendPosition {
		BELOW_CHART_LEFT, ABOVE_CHART_RIGHT
	}

	private LegendForm mForm = LegendForm.SQUARE;
	private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;

	public void setForm(LegendForm form) {
		mForm = form;
	}

	public LegendForm getForm() {
		return mForm;
	}

	public void setPosition(LegendPosition pos) {
		mPosition = pos;
	}

	public LegendPosition getPosition() {
		return mPosition;
	}
}
