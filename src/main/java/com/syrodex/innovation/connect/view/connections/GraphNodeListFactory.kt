/*
 * Creates a new, empty mutable list of ECharts graph node items on every call.
 */
package com.syrodex.innovation.connect.view.connections

import org.icepear.echarts.charts.graph.GraphNodeItem

object GraphNodeListFactory : () -> ArrayList<GraphNodeItem> {
    override fun invoke(): ArrayList<GraphNodeItem> {
        return ArrayList()
    }
}
