package com.gallelia.xt.util.xmlparser;

// Stands in for xt's missing XmlParserHandler, with the members its callers use.
public class XmlParserHandler extends org.xml.sax.helpers.DefaultHandler {
}
