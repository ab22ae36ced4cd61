package com.syrodex.innovation.connect.customize;

import org.icepear.echarts.origin.chart.graph.GraphSelectOption;
import org.icepear.echarts.origin.util.ItemStyleOption;
import org.icepear.echarts.origin.util.LineStyleOption;
import org.icepear.echarts.origin.util.SeriesLabelOption;

/**
 * The state options of a graph node or edge (ECharts "emphasis"/"select"), with the switch
 * ("disabled") and the enlargement ("scale") that the library's own option class lacks. ECharts
 * reads the fields by their names.
 */
public class GraphSelect implements GraphSelectOption {

    private Boolean disabled;
    private Boolean scale;
    private SeriesLabelOption label;
    private SeriesLabelOption edgeLabel;
    private ItemStyleOption itemStyle;
    private LineStyleOption lineStyle;

    public GraphSelect setDisabled(Boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public GraphSelect setScale(Boolean scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public GraphSelect setLabel(SeriesLabelOption label) {
        this.label = label;
        return this;
    }

    @Override
    public GraphSelect setEdgeLabel(SeriesLabelOption edgeLabel) {
        this.edgeLabel = edgeLabel;
        return this;
    }

    @Override
    public GraphSelect setItemStyle(ItemStyleOption itemStyle) {
        this.itemStyle = itemStyle;
        return this;
    }

    @Override
    public GraphSelect setLineStyle(LineStyleOption lineStyle) {
        this.lineStyle = lineStyle;
        return this;
    }
}
