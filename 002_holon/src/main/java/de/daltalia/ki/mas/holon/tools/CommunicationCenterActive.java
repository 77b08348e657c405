/*
 * Keeps at most one answer per answering object in a map keyed by that object. Answering again
 * replaces the earlier answer.
 */
package de.daltalia.ki.mas.holon.tools;

import de.daltalia.ki.mas.entity.object.IObject;

import java.util.HashMap;

public class CommunicationCenterActive {

    private HashMap _answerer2AnswersMapper = new HashMap();

    private HashMap getAnswersMapper(){
        return _answerer2AnswersMapper;
    }

    public boolean wasRequestAnswered(IObject answerer){
        return getAnswersMapper().containsKey(answerer);
    }

    /**
     * True while any answerer still has an entry.
     */
    public boolean wasRequestAnswered(){
         if(getAnswersMapper().keySet().size() > 0)
             return true;
        else
            return false;
    }

    public Object getRequestAnswer(IObject answerer){
        return getAnswersMapper().get(answerer);
    }

    /**
     * Returns null both when nothing was stored and when null itself was stored. Call
     * wasRequestAnswered first to tell these apart.
     */
    public Object popRequestAnswer(IObject answerer){
        Object answer = getAnswersMapper().get(answerer);
        getAnswersMapper().remove(answerer);
        return answer;
    }

    public void answerToRequest(IObject answerer, Object answer){
        getAnswersMapper().put(answerer, answer);
}

}
