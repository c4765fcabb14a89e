package eldenia.parser.xml;

import javax.imageio.metadata.IIOMetadataNode;

/**
 * The node the XML parsers get at the end of a document: an element without attributes whose
 * name matches no element of a configuration or deployment.
 */
public class NullNode extends IIOMetadataNode {

  public NullNode() {
    super("#null");
  }
}
