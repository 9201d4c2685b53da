/*
 * Checks and evaluates arithmetic formulas written over five variables A..E, whose values are
 * fixed when the object is built. Callers are expected to go in order: contrFormale checks
 * characters and parenthesis balance and returns a message, or null when the formula is well
 * formed. trasfInNP then turns the infix text into a postfix Stack of string tokens. valutaExp
 * replaces each token with a number through contrOper and evaluates the stack to a BigDecimal.
 * Problems after the formal check surface as exceptions, including the inner ExceptionDivByZero
 * for a zero divisor.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Stack;

public class CtrlFormula {

    private String msgErr = "";

    /**
     * Values put in place of the letters A..E. contrOper calls negate() or toString() on the one a
     * token names, so any variable a formula uses must be non-null.
     */
    private BigDecimal valueA;
    private BigDecimal valueB;
    private BigDecimal valueC;
    private BigDecimal valueD;
    private BigDecimal valueE;

    public CtrlFormula ( BigDecimal valueA, BigDecimal valueB, BigDecimal valueC,
											 BigDecimal valueD,BigDecimal valueE) {
		this.valueA=valueA;
		this.valueB=valueB;
		this.valueC=valueC;
		this.valueD=valueD;
		this.valueE=valueE;
	}

    /** Controlla se formula e' in forma algebrica corretta. */
    public String contrFormale(String form)
	{
		/** Numero di parentesi aperte.*/
		int tpa=0;
		/** Numero di parentesi chiuse.*/
		int tpc=0;
		// numero counts every allowed character other than a parenthesis, spaces included.
		int k=0,numero=0;
		String formula="";

		formula=form.trim();

		for(k=0;k<formula.length();k++)
		{
		       if(formula.charAt(k)=='(')
		       {
		       		tpa=tpa+1;
		       }
		       else if(formula.charAt(k)==')')
		       {
		       		tpc=tpc+1;
		       }
		       else if(formula.charAt(k)==' ' ||
		       	   formula.charAt(k)==',' || formula.charAt(k)=='.'|| (formula.charAt(k)>='0' && formula.charAt(k)<='9')||
		       	   (formula.charAt(k)>='A' && formula.charAt(k)<='E') ||
		       	   (formula.charAt(k)>='a' && formula.charAt(k)<='e' )||
		       	   (formula.charAt(k)=='*') || (formula.charAt(k)=='/') ||
		       	   (formula.charAt(k)=='+') || (formula.charAt(k)=='-'))
		       {
		       		numero=numero+1;
		       }
		       else
		       {
		       		return "Nella campo Formula sono presenti caratteri non consentiti";
		       }

		       // Checked after each character, so a closing parenthesis before its opening one
		       // fails at once. For example, ")A(" is rejected at its first character.
		       if(tpc>tpa)
		       {
		       		return "Numero di parentesi errato";
		       }
		}
		if (numero==0)
		{
		     return "Nel campo Formula non compare neanche un operando";
		}
		else if (tpc!=tpa)
		{
		     return "Numero di parentesi errato";
		}
		// Null means the formula passed all formal checks.
		return null;
    }

   /** Trasf in notazione Polacca in postfisso. */
    public Stack trasfInNP(String exp) {

		// s collects the postfix output and v holds operators not yet written out.
		Stack s=new Stack();//pila di op
		Stack v=new Stack();//pila di op
		int pa=-1;
		int pa2=0;
		int pa3=0;
		int k=0;
		String str="";

		for(int i=0;i<exp.length();i++)
		{
		   pa=-1;
		   pa2=0;
		   pa3=0;
		   // Finds the matching parenthesis by counting from i, converts the enclosed text
		   // recursively and appends its tokens. This relies on contrFormale having balanced the
		   // parentheses.
		   if(exp.charAt(i)=='(')
		   {
		   		for(int t=i;t<exp.length();t++)
		   		{
		   			if(exp.charAt(t)==')')
			      			{
		   					pa3+=1;
		   				}
		   				else if(exp.charAt(t)=='(')
		   				{
		   					pa2+=1;
		   				}
		   				if(pa3==pa2)
		   				{
		   					pa=t;
		   					break;
		   				}
		   		}
		   		Stack s1=trasfInNP(exp.substring(i+1,pa));
		   		k=0;
		   		while(k<s1.size())
		   		{
		   			s.push(s1.get(k));
		   			k+=1;
		   		}
		   		// A leading minus before a parenthesised group becomes a multiplication by -1
		   		// after the group's tokens.
		   		if(str.equals("-"))
		   		{
		   			s.push("-1");
		   			s.push("*");
		   			str="";
		   		}
		   		i=pa;
		   }
		   else if(exp.charAt(i)==')')
		   {
		      // Writes out pending operators from the bottom of v upward without popping them,
		      // then returns.
		      k=0;
			while(k<v.size()){
				s.push(v.get(k));
				k+=1;
			}
			return s;
		   }
		   else if(exp.charAt(i)=='*'|| exp.charAt(i)=='/' ||
		   			exp.charAt(i)=='+' ||  exp.charAt(i)=='-')
			{		   
			     // A minus only at index 0 is taken as a sign and is glued to the next operand,
			     // giving for example "-A", or applied to a following parenthesised group. It is not
			     // pushed as an operator.
			     if(i==0  && exp.charAt(i)=='-')
			     {
				   str="-";
			     }
			     else
			       {
			            // If the top operator is * or /, or the new one is + or -, every pending
			            // operator is written out first. So "A*B+C" gives A B * C + and "A+B*C"
			            // gives A B C * +.
			            if(v.size()>0 && (((String)v.get(v.size()-1)).equals("*") ||
			            		((String)v.get(v.size()-1)).equals("/") ||
			            		exp.charAt(i)=='+' || exp.charAt(i)=='-'))
				   	{			   		
				   		while(v.size()>0)
			   			{
			   				s.push(v.pop());
				   		}
				   	}
				   v.push(new Character(exp.charAt(i)).toString());
			     }
			   }
			   else{
			  // Spaces between tokens are skipped.
			  if(exp.charAt(i)==' ')
			  	continue;
			  pa=-1;

		   // An operand runs up to the next operator or closing parenthesis. Setting i to pa-1
		   // lets the loop's i++ land on that operator.
		   for(int t=i;t<exp.length();t++)
		   {
		   		if(exp.charAt(t)=='*'|| exp.charAt(t)=='/' ||
		   			exp.charAt(t)=='+' ||  exp.charAt(t)=='-'||
		   			exp.charAt(t)==')')
		   		{
		   			pa=t;
		   			break;
		   		}
		   }
		   if(pa!=-1)
		   {
		   		s.push(str+exp.substring(i,pa).trim());
		   		i=pa-1;
		   }
		   else
		   {
		   		s.push(str+exp.substring(i).trim());
		   		i=exp.length()-1;
		   }
		   str="";
		   }
		}
		// Operators still pending at the end go to the output last.
		while(v.size()>0)
		{
			s.push(v.pop());
		}
		return s;
    }

       
     public BigDecimal valutaExp(Stack exp) throws Exception
	{

		Stack s=new Stack();
		Object a=null;
		Object b=null;
		Object c=null;
		BigDecimal out;
		
		// Replaces every token in the caller's stack with its checked value, so the argument is
		// changed in place.
		for(int i=0;i<exp.size();i++)
		{
		      exp.set(i, contrOper((String)exp.get(i)));
		}

		for(int i=0;i<exp.size();i++)
		{
		     s.push(exp.get(i));
		
		     if(((String)exp.get(i)).equals("*") || ((String)exp.get(i)).equals("/") ||
		   	  ((String)exp.get(i)).equals("+") || ((String)exp.get(i)).equals("-"))
		     {
		     	// The first value popped is the right operand. For "A B -" with A=5 and B=2, a is
		     	// 2 and b is 5, and 3 is pushed.
		     	c=s.pop();//op
		     	a=s.pop();//op1
		     	if(s.size()==0)
		     		throw new Exception("Nel campo Formula compare un numero di operandi errato");
		     	b=s.pop();//op2
		     	// Constants may use a comma as the decimal separator, and BigDecimal needs a dot.
		     	a=((String)a).replace(',', '.');
		     	b=((String)b).replace(',', '.');;
		     	if(((String)c).equals("*"))
		     	{
		     		s.push((new BigDecimal((String)b)).multiply((new BigDecimal((String)a))).toString());
		     	}
		     	else if(((String)c).equals("+"))
		     	{
		     		s.push((new BigDecimal((String)b)).add((new BigDecimal((String)a))).toString());
		     	}
		     	else if(((String)c).equals("-"))
		     	{
		     		s.push((new BigDecimal((String)b)).subtract(new BigDecimal((String)a)).toString());
		     	}
		     	else if(((String)c).equals("/"))
		     	{
				if (new BigDecimal((String)a).doubleValue()==0)
		     			throw new ExceptionDivByZero("Nel campo Formula compare un divisore uguale a zero");

		     		// Division is done in decimal with the precision of MathContext.DECIMAL64, so only a
		     		// non-terminating result, such as 1/3, is rounded.
		     		BigDecimal q=(new BigDecimal((String)b)).divide(new BigDecimal((String)a), MathContext.DECIMAL64);
		     		// A negative scale is reset to 0 so the text has no exponent. For example,
		     		// 6/0,5 gives 1.2E+1, which becomes "12".
		     		s.push((q.scale()<0 ? q.setScale(0) : q).toString());
		     	}
		     }
		
		}

		// The one value left on the stack is the result.
		out=new BigDecimal((String)s.pop());
			
		
		return out;

    }

    /** Controlla un operando e ne restituisce il valore. */
    public String contrOper(String exp) throws Exception{
		
    		String oper=null;		
		// Letters match in either case and may carry a leading minus, which negates the bound
		// value.
		if(exp.equalsIgnoreCase("A") || exp.equalsIgnoreCase("-A"))	{
			oper=exp.startsWith("-") ? valueA.negate().toString() : valueA.toString();
		}
		else if(exp.equalsIgnoreCase("B") || exp.equalsIgnoreCase("-B"))		{
			oper=exp.startsWith("-") ? valueB.negate().toString() : valueB.toString();
		} else if(exp.equalsIgnoreCase("C") || exp.equalsIgnoreCase("-C"))	{
			oper=exp.startsWith("-") ? valueC.negate().toString() : valueC.toString();
		} else if(exp.equalsIgnoreCase("D") || exp.equalsIgnoreCase("-D"))		{
			oper=exp.startsWith("-") ? valueD.negate().toString() : valueD.toString();
		} else if(exp.equalsIgnoreCase("E") || exp.equalsIgnoreCase("-E"))	{
			oper=exp.startsWith("-") ? valueE.negate().toString() : valueE.toString();
		} else	{	
			
			// A numeric constant may have at most 13 integer and 2 fractional digits, and a comma
			// needs digits on both sides. For example, ",5" and "5," are rejected.
			ParserDecimal parser = new ParserDecimal(exp);
			if(parser.getNumberIntegerDigits() > 13){
				throw new Exception("Operando "+exp+" errato: le costanti numeriche possono avere al" +
									" massimo 13 cifre intere");
			}
			if(parser.getNumberFractionDigits() > 2){
				throw new Exception("Operando "+exp+" errato: le costanti numeriche possono avere al" +
										" massimo 2 cifre decimali");
			}
			if(exp.indexOf(',')!=-1 && exp.indexOf(',')<1){
				throw new Exception("Operando "+exp+" errato: manca la parte intera");
			}
			if(exp.indexOf(',')!=-1 && exp.indexOf(',')==exp.length()-1){
				throw new Exception("Operando "+exp+" errato: manca la parte decimale");
			}
			if(exp.indexOf(',')!=-1 && !parser.isDecimal()){
				throw new Exception("Operando "+exp+" errato: non e' un numero decimale corretto");
			}
			oper=exp.replace(',', '.');
		}
		
		// Exponent notation is rejected here even when it comes from a bound variable's toString.
		if((oper.indexOf("e")!=-1) || 
		    ((oper.indexOf("E")!=-1)))
		{
			throw new Exception("Operando "+oper+" errato: non sono ammessi numeri esponenziali");
		}
		else if(oper.equals("+") || oper.equals("-")||
		    oper.equals("*") || oper.equals("/"))
		{
		     //operatore
		     return oper;			
		}
		else
		{
		     try{
		     		// The parse only tests the format; the value is thrown away and oper is
		     		// returned unchanged.
		     		double f=Double.parseDouble(oper);
		     		                      
		     }
		     catch (NumberFormatException e){
		       		throw new Exception("Operando "+oper+" errato");
		    }
		}
		return oper;

    }
    
    //eccezione di divisione per zero
    public class ExceptionDivByZero extends Exception
    {
         public ExceptionDivByZero(String exc){
              super(exc);
         }
    }


 }
