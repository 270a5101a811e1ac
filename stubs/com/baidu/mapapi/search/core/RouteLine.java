package com.baidu.mapapi.search.core;

import java.util.List;

/** Stand-in for the Baidu search SDK's RouteLine: a planned route and its steps. */
public class RouteLine<T extends RouteStep> {
	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<T> steps;

	public RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = steps;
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
}
