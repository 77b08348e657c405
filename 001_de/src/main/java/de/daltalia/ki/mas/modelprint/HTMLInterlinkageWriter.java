package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphTransitionEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IOtherwiseActivityGraphEdgeDeclaration;

import java.util.Iterator;

class HTMLInterlinkageWriter extends HTMLModelWriterBase
{
  public HTMLInterlinkageWriter()
  {
    _functionsWriter = new HTMLFunctionsWriter();
  }

  /**
   * Inspects the activity graph and prints out the linkage within the activity graph
   *
   * @param composition the activity graph declaration
   */
  public void writeReasoningInterlinkage(IActivityGraphDeclaration composition)
  {
    write(_tags.openTag("<h5 style=\"margin-left: -1em;\">")+"Interlinkage of activities" +_tags.closeTag());
    // run over all edges
    Iterator chainRuleIterator = composition.getEdges();
    // The table is opened once for all edges, so a graph without edges still yields an empty
    // table.
    write("<table>");
    while (chainRuleIterator.hasNext())
    {
      IActivityGraphEdgeDeclaration currentEdge= (IActivityGraphEdgeDeclaration)chainRuleIterator.next();
      IActivityGraphNodeDeclaration fromAct = currentEdge.getFromActivityGraphNodeDeclaration();
      IActivityGraphNodeDeclaration toAct =  currentEdge.getToActivityGraphNodeDeclaration();
      // Only transition edges get a row; any other edge kind is skipped without output.
      if (currentEdge instanceof IActivityGraphTransitionEdgeDeclaration)
      {
        writeInterlinkage (fromAct, toAct, getFunctionChainRuleCondition((IActivityGraphTransitionEdgeDeclaration)currentEdge));
      }
    } 
    write("</table>");
  }

  /**
 * Prints out a block of source activity, target activity and function, linking these three as row
 * @param from source activity 
 * @param to target activity
 * @param Function the function linking source with target activity
 */
  private void writeInterlinkage(IActivityGraphNodeDeclaration from, IActivityGraphNodeDeclaration to, String Function)
  {
    StringBuffer result = new StringBuffer();
    // The node names are escaped, but Function is inserted as raw HTML. The last cell spans two
    // rows so the condition sits beside both the From and the To row.
    result.append("\t<tr>\n\t\t"+
            _tags.openTag("<td width=\"75\" valign=\"top\">")+"\n\t\t\t"+"<em>From:</em>\n\t\t"+_tags.closeTag()+
            "\t\t"+_tags.openTag("<td valign=\"top\">")+"\n\t\t\t"+"<a href=\"#"+
            _idMap.getReferenceCaughtExcpetion(from)+"\">"+escape(from.getName())+"</a>\n\t\t"+_tags.closeTag()+
            "\n\t"+
            "\t\t"+_tags.openTag("<td width=15>")+_tags.closeTag()+"\n\t\t"+
            _tags.openTag("<td rowspan =\"2\" valign =\"top\" >")+"\n\t\t\t"+
            Function+
            "\t\t"+_tags.closeTag()+"\n\t</tr>");
    result.append("\n\t<tr>\n\t\t"+
            _tags.openTag("<td valign=\"bottom\">")+"\n\t\t\t"+"<em>To:</em>\n\t\t"+_tags.closeTag()+
            "\t\t"+_tags.openTag("<td valign=\"bottom\">")+"\n\t\t\t"+"<a href=\"#"+_idMap.getReferenceCaughtExcpetion(to)+
            "\">"+escape(to.getName())+"</a>"+
            "\t\t"+_tags.closeTag()+"\n\t\t"+_tags.openTag("<td width=15>")+_tags.closeTag()+"\n\t</tr>");
      // The separator row spans all four columns of the two rows above it.
      result.append("\n\t<tr>\n\t\t"+_tags.openTag("<td height=\"35\" colspan=\"4\" valign=\"middle\">")+"<hr>"+
            _tags.closeTag()+"\n\t</tr>");
    write(result.toString());
  }

  /**
   * Returns the HTML description of the function used as condition for application of a chain rule
   *
   * @param decl chain rule
   * @return HTML description of the function
   */
  private String getFunctionChainRuleCondition(IActivityGraphTransitionEdgeDeclaration decl)
  {

    // Otherwise edges have no condition, so their function cell stays empty.
    if (decl instanceof IOtherwiseActivityGraphEdgeDeclaration)
      return "";

    // Any transition edge that is not an otherwise edge must implement
    // IActivityGraphRuleDeclaration, or this cast throws ClassCastException.
    IActivityGraphRuleDeclaration rule = (IActivityGraphRuleDeclaration)decl;

    StringBuffer buffer = new StringBuffer("<u>precondition:</u>" +
            HTMLFunctionsWriter.createFunctionCall(rule.getConditionFunctionCallDeclaration()));

    return buffer.toString();
  }
}
