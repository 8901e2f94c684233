// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

public class XliffSegment {

    private final XliffParagraph paragraph;
    private final XliffSource source;
    private final XliffTarget target;
    private XliffSegment previousSegment;
    private XliffSegment nextSegment;

    public XliffSegment(XliffParagraph paragraph, XliffSource source, XliffTarget target) {
        this.paragraph = paragraph;
        this.source = source;
        this.target = target;
    }

    public XliffParagraph getParagraph() {
        return paragraph;
    }

    public XliffSource getSource() {
        return source;
    }

    public XliffTarget getTarget() {
        return target;
    }

    public XliffSegment getPreviousSegment() {
        return previousSegment;
    }

    public void setPreviousSegment(XliffSegment previousSegment) {
        this.previousSegment = previousSegment;
    }

    public XliffSegment getNextSegment() {
        return nextSegment;
    }

    public void setNextSegment(XliffSegment nextSegment) {
        this.nextSegment = nextSegment;
    }
}
