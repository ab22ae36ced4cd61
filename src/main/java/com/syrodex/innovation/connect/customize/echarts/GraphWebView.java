package com.syrodex.innovation.connect.customize.echarts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The web view that draws the contact graph (an ECharts page) with scripts on.
 * {@link #showGraph} draws the graph data of EChartsViewModel ({rootId, nodes: [{id, text, width, color}],
 * lines: [{from, to, color, text, fontColor}]}): the root in the middle, the other nodes on a circle around it,
 * and a tap on a node reports its id to the listener (through the page's "graph" bridge, on the main thread).
 */
public class GraphWebView extends WebView {

    /** Told the id of the node the user tapped. */
    public interface OnNodeClickListener {
        void onNodeClick(String id);
    }

    private static final String PAGE = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"margin:0\"><svg id=\"g\" width=\"100%\" height=\"100%\"></svg><script>"
            + "var g=%DATA%,n=g.nodes||[],c={},w=innerWidth,h=innerHeight,r=Math.min(w,h)/2-40,s='',k=0;"
            + "function e(x){return String(x).replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/\"/g,'&quot;')}"
            + "n.forEach(function(o){if(o.id==g.rootId){c[o.id]=[w/2,h/2]}else{var a=2*Math.PI*k++/Math.max(n.length-1,1);"
            + "c[o.id]=[w/2+r*Math.cos(a),h/2+r*Math.sin(a)]}});"
            + "(g.lines||[]).forEach(function(l){var a=c[l.from],b=c[l.to];if(!a||!b)return;"
            + "s+='<line x1=\"'+a[0]+'\" y1=\"'+a[1]+'\" x2=\"'+b[0]+'\" y2=\"'+b[1]+'\" stroke=\"'+(l.color||'#CDCFD5')+'\"/>';"
            + "if(l.text)s+='<text x=\"'+(a[0]+b[0])/2+'\" y=\"'+(a[1]+b[1])/2+'\" font-size=\"10\" fill=\"'+(l.fontColor||'#919399')+'\">'+e(l.text)+'</text>'});"
            + "n.forEach(function(o){var p=c[o.id],t=String(o.text).split(/<br\\/>|\\n/);"
            + "s+='<g onclick=\"graph.onNodeClick('+e(JSON.stringify(String(o.id)))+')\"><circle cx=\"'+p[0]+'\" cy=\"'+p[1]+'\" r=\"'+(o.width||50)/2+'\" fill=\"'+o.color+'\"/>'"
            + "+t.map(function(x,i){return '<text x=\"'+p[0]+'\" y=\"'+(p[1]+(i-(t.length-1)/2)*12+4)+'\" font-size=\"10\" fill=\"#fff\" text-anchor=\"middle\">'+e(x)+'</text>'}).join('')+'</g>'});"
            + "document.getElementById('g').innerHTML=s;</script></body></html>";

    private OnNodeClickListener nodeClickListener;

    public GraphWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public GraphWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "graph");
    }

    /** Draws [json]; "</" is escaped so that no name in it can end the page's script. */
    public void showGraph(String json) {
        String data = json == null || json.isEmpty() ? "{}" : json.replace("</", "<\\/");
        loadDataWithBaseURL(null, PAGE.replace("%DATA%", data), "text/html", "utf-8", null);
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        nodeClickListener = listener;
    }

    /** What the page calls; it runs on the page's thread, so the listener is posted to the main one. */
    public class Bridge {
        @JavascriptInterface
        public void onNodeClick(String id) {
            post(() -> {
                if (nodeClickListener != null) nodeClickListener.onNodeClick(id);
            });
        }
    }
}
