package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's RouteStep: one leg of a route, from its entrance. */
public class RouteStep {
	private final RouteNode entrance;
	private final String instructions;

	public RouteStep(RouteNode entrance, String instructions) {
		this.entrance = entrance;
		this.instructions = instructions;
	}

	/** Spelt as in the real SDK. */
	public RouteNode getEntrace() {
		return entrance;
	}

	public String getInstructions() {
		return instructions;
	}
}
