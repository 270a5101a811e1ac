package com.baidu.mapapi.search.core;

import java.util.List;

/** Stand-in for the Baidu search SDK's RouteLine: a planned route, its steps and length in metres. */
public class RouteLine<T extends RouteStep> {
	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<T> steps;
	private final int distance;

	public RouteLine(RouteNode starting, RouteNode terminal, List<T> steps, int distance) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = steps;
		this.distance = distance;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<T> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}
}
