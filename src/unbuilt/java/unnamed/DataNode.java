package unnamed;

import java.io.IOException;

/**
 * A data node holding raw data contents.
 *
 */
public class DataNode extends ValueNode {
    /**
     * Create a new DataNode.
     * @param data data contents
     */
    public DataNode(String data) {
        this.value = data;
    }

    @Override
    public String nodeName() {
        // Every data node has the same fixed name.
        return "#data";
    }

    @Override
    public void writeTail(Appendable accum, int depth, HtmlDocument.OutputOptions out) {

    }


    @Override
    public void writeHead(Appendable accum, int depth, HtmlDocument.OutputOptions out) throws IOException {
        // The data is appended as is, with no escaping. writeTail adds nothing, so the data is the
        // whole output.
        accum.append(getData());
    }

    @Override
    public String toString() {
        return toOuterHtml();
    }
}
