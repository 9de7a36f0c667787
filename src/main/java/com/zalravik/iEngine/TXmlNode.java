/*
 * Pull-parses an XML stream into a tree of named nodes with attributes and writes a tree back as
 * text. Parse treats the node it runs on as a root: it clears it and hangs each element under the
 * innermost open one. A file whose top element is xml is therefore reached through
 * GetChild("xml"). Children are read one by one through a cursor that ResetChildren rewinds.
 */
package com.zalravik.iEngine;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// A small XML element tree. A new node is an element named "xml"; parsing fills its children with
// the document's top-level elements.
public class TXmlNode
{
	private String Name = "xml";
	private final LinkedHashMap<String, String> Attributes = new LinkedHashMap<>();
	private final ArrayList<TXmlNode> Children = new ArrayList<>();
	/**
	 * Cursor for GetNextChild. CreateChild and GetChild leave it where it is.
	 */
	private int NextChild;

	public String GetName() { return Name; }
	public boolean HasChildren() { return !Children.isEmpty(); }
	public String GetAttribute(String name) { return Attributes.get(name); }
	public void SetAttribute(String name, String value) { Attributes.put(name, value); }
	public void ResetChildren() { NextChild = 0; }

	public TXmlNode GetNextChild()
	{
		// Returns null once past the last child, until ResetChildren rewinds the cursor.
		return NextChild < Children.size() ? Children.get(NextChild++) : null;
	}

	public TXmlNode GetChild(String name)
	{
		for (TXmlNode child : Children)
			if (child.Name.equals(name))
				return child;
		return null;
	}

	public TXmlNode CreateChild(String name)
	{
		TXmlNode child = new TXmlNode();
		child.Name = name;
		Children.add(child);
		return child;
	}

	// Parses an asset file
	public boolean ParseFile(String fileName)
	{
		// Any failure, such as a missing file or malformed XML, reads as false. Nodes added before
		// the error stay in the tree.
		try (InputStream in = AppDelegate.GetInstance().getAssets().open(fileName)) {
			return Parse(in);
		} catch (Exception e) {
			return false;
		}
	}

	// Parses a file of the app's private storage
	public boolean ParseGameFile(String fileName)
	{
		try (InputStream in = AppDelegate.GetInstance().openFileInput(fileName)) {
			return Parse(in);
		} catch (Exception e) {
			return false;
		}
	}

	private boolean Parse(InputStream in) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		// Clearing first makes a parse replace earlier content rather than add to it.
		Children.clear();
		NextChild = 0;
		// Stack of open elements. Its top receives each new start tag, and each end tag pops it.
		ArrayList<TXmlNode> open = new ArrayList<>();
		open.add(this);
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				TXmlNode node = open.get(open.size() - 1).CreateChild(parser.getName());
				for (int i = 0; i < parser.getAttributeCount(); i++)
					node.SetAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
				open.add(node);
			} else if (event == XmlPullParser.END_TAG)
				open.remove(open.size() - 1);
		}
		return true;
	}

	public String AsString()
	{
		StringBuilder text = new StringBuilder("<").append(Name);
		for (Map.Entry<String, String> a : Attributes.entrySet())
			text.append(' ').append(a.getKey()).append("=\"").append(Escape(a.getValue())).append('"');
		if (Children.isEmpty())
			return text.append("/>\n").toString();
		text.append(">\n");
		for (TXmlNode child : Children)
			text.append(child.AsString());
		return text.append("</").append(Name).append(">\n").toString();
	}

	private static String Escape(String s)
	{
		// A null value is written as an empty string. Text content is never stored, so only
		// elements and attributes survive a round trip.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
