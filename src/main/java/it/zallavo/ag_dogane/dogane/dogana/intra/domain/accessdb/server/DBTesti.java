/*
 * Answers customs nomenclature lookups from the service database connection: chapter texts, notes
 * for a code, keyword prefixes and lists, free-text and keyword searches that return codes, the
 * years present in the data, code validity and supplementary units. Every query follows the same
 * sequence: setPreparedStatement with Costanti.CONNESSIONE_DATABASE_SERVIZIO, bind parameters on
 * prepStmt, execute, read rows, then endSelect(), or endSelect(e) in the catch, which returns
 * null, false or an empty vector. Three static caches are shared by all instances: the official
 * and self-explanatory text vectors, loaded together by caricaVettori for one year, and the
 * keyword list. The instance field app holds a year, and the keyword-search methods read it, so it
 * must be set first.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoAutoEsplicativo;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.TestoUfficiale;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The statement helpers prepStmt, setPreparedStatement, execute and endSelect all come from DB.
 */
public class DBTesti extends DB
{
  /**
   * Official texts for one validity year, shared through the static field. getTestiUfficiali
   * reuses it while the year matches, and isCodValid checks codes against it in memory.
   */
  private static VectorDiRicerca vectorTestiUfficiali = null;
  /**
   * Self-explanatory texts loaded in the same pass as the official ones, holding only rows with a
   * non-blank description; both caches always carry the same year.
   */
  private static VectorDiRicerca vectorTestiAuto = null;
  /**
   * The keyword list is filled lazily by getListaParoleChiave() and overwritten on every call to
   * getListaParoleChiave(Integer). The no-argument version can therefore return a list read from
   * the current-year table.
   */
  private static Vector vectorParoleChiave = null;
  /**
   * Year used by both ricercaParolechiave overloads to pick their tables; with the no-argument
   * constructor it stays null until getListaParoleChiave(Integer) sets it, and app.toString() on
   * null throws NullPointerException.
   */
  Integer app;
  public DBTesti()
  {
  }

  public DBTesti(Integer app)
  {
	  this.app = app;
  }

  /**
   * Returns the text of the first matching row in texts; the result is null when no row matches or
   * on an SQLException.
   */
  public String getTestoCapitolo(String offKey)
  {
    System.out.println("DBTesti::getTestoCapitolo");
    String testo = null;
    ResultSet rs = null;
    try
    {
      setPreparedStatement("select text from texts where offkey =?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      prepStmt.setString(1, offKey);
      rs = execute();
      // Only the first row is read, so any further rows with the same offkey are ignored.
      if (rs != null && rs.next()) testo = rs.getString("text");
      endSelect();
    }
    catch (SQLException e)
    {
      endSelect(e);
      testo = null;
    }
    rs = null;
    return testo;
  }


 /**
  * Looks the note up in two steps. It finds the offkey of the code in officialtext, then the
  * footnote literal joined through footnotecodes. If no footnote exists, it falls back to the
  * texts row for the same offkey. A null code skips the database and returns null.
  */
 public String getNote(String cn8code)
 {
    System.out.println("DBTesti::getNote = " + cn8code);
    String nota = null;
    if (cn8code != null)
    {
        ResultSet rs = null;
        try
        {
            setPreparedStatement("select offkey from officialtext where cn8code =?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
            // officialtext stores codes with spaces, so "84713000" is queried as "8471 30 00".
            prepStmt.setString(1, preparaCodice(cn8code));
            rs = execute();
            if (rs != null && rs.next())
            {
              String offKey = rs.getString("offkey");
              // rs is reassigned to the footnote query, and the offkey row is not read again after
              // offKey is taken.
              setPreparedStatement("select text from footnotecodes, footnoteliterals where footnotecodes.offkey =? and footnotecodes.refliteral = footnoteliterals.key", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
              prepStmt.setString(1, offKey);
              rs = execute();
              if (rs != null && rs.next())
              {
                nota = rs.getString("text");
              }
              else
              {
                 setPreparedStatement("select text from texts where offkey = ?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
                 prepStmt.setString(1, offKey);
                 rs = execute();
                 if (rs != null && rs.next()) nota = rs.getString("text");
              }
            }
            // Runs once, after whichever query in the chain ran last.
            endSelect();
        }
        catch (SQLException e)
        {
            endSelect(e);
            nota = null;
        }
        rs = null;
    }
    return nota;
 }


  /**
   * Returns the first keyword the database yields that starts with parola; there is no ORDER BY,
   * so which match comes first is up to the database.
   */
  public String cercaPrimaParolaChiave(String parola)
  {
    String parolaTrovata = null;
    ResultSet rs = null;
    String query = "select keyword from keywordliterals where keyword like ?";
    try
    {
      setPreparedStatement(query, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      // The trailing % turns LIKE into a prefix match, so "CAF" matches "CAFFE"; any % or _ inside
      // parola also acts as a wildcard.
      prepStmt.setString(1, parola + "%");
      rs = execute();
      if (rs != null && rs.next()) parolaTrovata = rs.getString("keyword");
      endSelect();
    }
    catch (SQLException e)
    {
      endSelect(e);
      e.printStackTrace();
      parolaTrovata = null;
    }
    rs = null;
    return parolaTrovata;
  }



  /**
   * Same prefix search as the one-argument overload, but the table depends on the year:
   * keywordliterals1 for the current calendar year and keywordliterals for any other year.
   */
  public String cercaPrimaParolaChiave(String parola, Integer anno)
  {
    String parolaTrovata = null;
    ResultSet rs = null;
    String query = "";
    // Integer.parseInt(anno.toString()) yields the same value as anno.intValue(); a null anno
    // throws NullPointerException here.
    if (Integer.parseInt(anno.toString()) == Calendar.getInstance().get(Calendar.YEAR))
    	query = "select keyword from keywordliterals1 where keyword like ?";
    else
    	query = "select keyword from keywordliterals where keyword like ?";

    try
    {
      setPreparedStatement(query, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      prepStmt.setString(1, parola + "%");
      rs = execute();
      if (rs != null && rs.next())
    	  parolaTrovata = rs.getString("keyword");
      endSelect();
    }
    catch (SQLException e)
    {
      endSelect(e);
      e.printStackTrace();
      parolaTrovata = null;
    }
    rs = null;
    return parolaTrovata;
  }


	  /**
	   * Stores the year in app for the later keyword searches. It then returns the sorted keywords
	   * of the table for that year and publishes them as the shared cache. On failure it returns
	   * null and clears the cache.
	   */
	  public Vector getListaParoleChiave(Integer app)
	  {
		this.app = app;
		Vector paroleChiave = new Vector();
	    ResultSet rs = null;
	    try
	    {
	    // keywordliterals1 per l'anno corrente, keywordliterals per l'anno precedente
	    	
	      int annoInt = Integer.parseInt(app.toString());
	      int annoCorrente = Calendar.getInstance().get(Calendar.YEAR);
	      // The current year reads keywordliterals1; any other year reads keywordliterals.
	      if ( annoInt == annoCorrente )
	    	  setPreparedStatement("select keyword from keywordliterals1 order by keyword", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
	      else
	    	  setPreparedStatement("select keyword from keywordliterals order by keyword", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
	      
	      rs = execute();
	      if (rs != null)
	      {
	        while (rs.next())
	        {
	          paroleChiave.add(rs.getString("keyword"));
	        }
	      }
	      endSelect();
	      // The cache is assigned only after every row has been read.
	      vectorParoleChiave = paroleChiave;
	    }
	    catch (SQLException e)
	    {
		        endSelect(e);
			    e.printStackTrace();
		        paroleChiave = null;
		        vectorParoleChiave = null;
	    }
	    rs = null;
	    return paroleChiave;
	  }
	  
	  /**
	   * Loads keywordliterals only when the cache is null; afterwards it returns the cached
	   * vector, whichever table filled it. A failed load leaves null, so the next call tries
	   * again.
	   */
	  public Vector getListaParoleChiave()
	  {
		if (vectorParoleChiave == null)
		{
			// Rows are added straight into the shared vector, and the catch resets it to null, so
			// no partly read list stays cached.
			vectorParoleChiave = new Vector();
		    ResultSet rs = null;
		    try
		    {
		      setPreparedStatement("select keyword from keywordliterals order by keyword", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
		      rs = execute();
		      if (rs != null)
		      {
		        while (rs.next())
		        {
		          vectorParoleChiave.add(rs.getString("keyword"));
		        }
		      }
		      endSelect();
		    }
		    catch (SQLException e)
		    {
			        endSelect(e);
				    e.printStackTrace();
			        vectorParoleChiave = null;
		    }
		    rs = null;
		}
	    return vectorParoleChiave;
	  }


  /**
   * Free-text search in three phases. A case-insensitive OR of LIKE conditions picks official
   * texts that contain any word. Rows where a word is glued to other letters are dropped. The
   * first four characters of each remaining offkey are gathered without duplicates, and a second
   * query returns every distinct offkey starting with one of those prefixes, sorted and passed
   * through filtraSpazi. parole must hold Strings.
   */
  public Vector ricercaTestoLiberoAutoEsplicativi(Vector parole)
  {
	Vector risultato = new Vector();
    Vector codiciDistinti = new Vector();
    ResultSet rs = null;
    if ( parole != null )
    {
      long inizio = System.currentTimeMillis();

  	  String sql = "select offkey, description from officialtext where ";
  	  Enumeration enumParole = parole.elements();
	  while(enumParole.hasMoreElements())
	  {
		  enumParole.nextElement();
		  // Adds one placeholder per word; the substring below cuts the trailing " OR ", which is
		  // four characters.
		  sql += "upper(DESCRIPTION) like upper(?) OR ";
	  }
	  String sqlSenzaOr = sql.substring(0, sql.length()-4);
      String sqlOrdinato = sqlSenzaOr + " order by offkey";

      String codice = null;
      try
      {

        setPreparedStatement(sqlOrdinato, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        int indice = 1;
        Enumeration enumValori = parole.elements();
        while (enumValori.hasMoreElements())
        {
          // Each word is wrapped in % on both sides, so "lana" becomes "%lana%" and matches
          // anywhere in the description.
          prepStmt.setString(indice++, "%" + (String)enumValori.nextElement() + "%");
        }
        rs = execute();
        while(rs != null && rs.next())
          {
          boolean flagCodiceTrovato = false;
          // true se una delle parole compare come parte di una parola più lunga
          boolean parolaInclusa = false;
          String desc = rs.getString("description").toUpperCase();

          Enumeration enumParoleRiga = parole.elements();
          while (enumParoleRiga.hasMoreElements())
          {
        	  String word = ((String)enumParoleRiga.nextElement()).toUpperCase();
              // Only the first occurrence of each word is checked. With word "LANA" and
              // description "FLANELLA", the match starts at 1 and is preceded by 'F', so the row
              // is marked included and skipped. One glued word drops the whole row even if another
              // word matches cleanly.
              int idxStart = desc.indexOf(word);
              if (idxStart != -1) {
                int idxEnd = idxStart + word.length();

                // controllo carattere precedente e successivo
                if (idxStart > 0)
                {
                	char charBefore = desc.charAt(idxStart-1);
                    // 65 to 90 and 97 to 122 are ASCII A-Z and a-z, so digits, punctuation and
                    // accented letters count as word boundaries.
                    if ((charBefore > 64 && charBefore < 91) || (charBefore > 96 && charBefore < 123)) {
                    	parolaInclusa = true;
                    }
                }
                if (idxEnd < desc.length())
                {
                  char charAfter = desc.charAt(idxEnd);
                  if ((charAfter > 64 && charAfter < 91) || (charAfter > 96 && charAfter < 123)) {
                      parolaInclusa = true;
                  }
                }
              }


          }

          if (!parolaInclusa) {
        	  // The flag and code are reset for every row, so the inner branch always runs for a
        	  // row that passed the word check.
        	  flagCodiceTrovato = false;
        	  codice = null;
        	  if (!flagCodiceTrovato)
        	  {
        		  if(rs.getString("offkey") != null && !rs.getString("offkey").equals(""))
              	  {
                	// Offkeys shorter than four characters yield null and are skipped; otherwise
                	// the prefix is the first four characters, so "ABCDEF" gives "ABCD".
                	codice = rs.getString("offkey").length() < 4 ? null : rs.getString("offkey").substring(0,4);
              	  }


        		  if (codice != null) {
        			  //controllo se è già presente
        			  int k = 0;
        			  // Linear search that keeps codiciDistinti free of duplicates in first-seen
        			  // order.
        			  while (k < codiciDistinti.size() && flagCodiceTrovato == false)
        			  {
        				  if (((String)codiciDistinti.elementAt(k)).equals(codice)) {
        					  flagCodiceTrovato = true;
        				  }
        				  k ++;
        			  }
        			  if (!flagCodiceTrovato && !codice.equals(""))
					  {
        				  codiciDistinti.add(codice);
					  }
        		  }
        	  }//fine if flagCodiceTrovato
          }//fine if parolaInclusa
       }
   	   endSelect();
   	   // The prefixes are written into the SQL text. With "0101" and "0203", the condition becomes
   	   // OFFKEY LIKE '0101%' OR OFFKEY LIKE '0203%'.
   	   String queryGET = "SELECT DISTINCT(OFFKEY)FROM OFFICIALTEXT WHERE ";
   	   String stringaCodice = " OFFKEY LIKE '";
   	   for (int k = 0; k < codiciDistinti.size(); k++)
   	   {
   		   if ( k != 0 )
    		queryGET += " OR ";
   		   queryGET += stringaCodice + (String)codiciDistinti.elementAt(k) + "%' ";
   	   }
       // Without any prefix the second query is not run, and the result stays empty.
       if ( codiciDistinti.size() != 0 )
       {
      	   setPreparedStatement(queryGET + " ORDER BY OFFKEY", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
  		   rs = execute();
  		   while ( rs != null && rs.next() )
  		   {
  			   risultato.add(StringUtility.filtraSpazi(rs.getString("offkey")));
  		   }
  		   endSelect();
       }

      }
      catch (SQLException e)
      {
        endSelect(e);
        e.printStackTrace();
        // A failure in either query discards anything already added, so callers get an empty
        // vector.
        risultato = new Vector(); // per riportarlo allo stato iniziale
      }
      rs = null;
      long durata = System.currentTimeMillis() - inizio;
        System.out.println("select testo libero " + durata);
    }
    System.out.println("Testi size: " + risultato.size());
    return risultato;
  }


  /**
   * Keyword search whose tables follow the app field. Phase one reads the numeric key of each word
   * found by exact match. Phase two intersects the code sets of those keys, so a code is returned
   * only if it is linked to every found key. Words with no key drop out instead of emptying the
   * result.
   */
  public Vector ricercaParolechiave(Vector parole, Integer anno)
  {
    Vector risultato = new Vector();
    ResultSet rs = null;
    int dim = 0;
    String annoStr = app.toString();
    int annoInt = Integer.parseInt(annoStr);
    int annoCorrente = Calendar.getInstance().get(Calendar.YEAR);

    String sql = "";
    if ( parole != null && parole.size() >0)
    {
      dim = parole.size();
      long inizio = System.currentTimeMillis();
      // Only the current year and the year before select a table; for any other year sql stays
      // without a select prefix.
      if ( annoInt == (annoCorrente - 1) )
          sql = "select key from keywordliterals where ";
      if ( annoInt == annoCorrente )
    	  sql = "select key from keywordliterals1 where ";

      Enumeration enumParole = parole.elements();
      while(enumParole.hasMoreElements())
      {
      	enumParole.nextElement();
      	sql += "keyword = ? OR ";
      }

      String stat1KW = sql.substring(0, sql.length()-4);
      Vector chiavi = new Vector();
      rs = null;
      System.out.println("stat1 " + stat1KW);
      try
      {
        setPreparedStatement(stat1KW, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        int indice = 1;
        Enumeration enumValori = parole.elements();
        while (enumValori.hasMoreElements())
        {
          prepStmt.setString(indice++, (String)enumValori.nextElement());
        }
        rs = execute();
        if (rs != null)
        {
          while (rs.next())
          {
            // Keys are read as doubles and later written with Double.toString, so key 12 appears
            // as '12.0' in the second statement.
            chiavi.add(new Double(rs.getDouble("key")));
          }
        }
        endSelect();
      }
      catch (SQLException e)
      {
        endSelect(e);
        e.printStackTrace();
        chiavi = new Vector();
      }
      rs = null;
      long durata = System.currentTimeMillis() - inizio;

      inizio = System.currentTimeMillis();
      if (chiavi.size() > 0)
      {
    	String stat2 = "";
        Enumeration enumChiavi = chiavi.elements();
        while (enumChiavi.hasMoreElements())
        {
          // For keys 12 and 40, stat2 becomes "select cn8code from keywordcodes1 where key =
          // '12.0' INTERSECT select cn8code from keywordcodes1 where key = '40.0' INTERSECT ".
          String chiave = ((Double)enumChiavi.nextElement()).toString();
          if ( annoInt == (annoCorrente - 1) )
        	  stat2 = stat2 + "select cn8code from keywordcodes where key = '"+chiave+"' INTERSECT ";
          if ( annoInt == annoCorrente )
        	  stat2 = stat2 + "select cn8code from keywordcodes1 where key = '"+chiave+"' INTERSECT ";
        }
        // toglie l'ultimo " INTERSECT "
        if ( stat2.length() > 10 )
        {
        	// Cuts the last ten characters, "INTERSECT ", and keeps the space before them. An
        	// empty stat2 skips this guard.
        	stat2 = stat2.substring(0, stat2.length()-10);
        }
        // The ORDER BY applies to the result of the whole INTERSECT chain.
        String stat2Order = stat2 + " order by cn8code";
        rs = null;
        try
        {
          setPreparedStatement(stat2Order, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
          rs = execute();
          if (rs != null)
          {
            while (rs.next())
            {
              risultato.add(StringUtility.filtraSpazi(rs.getString("cn8code")));
            }
          }
          endSelect();
        }
        catch (SQLException e)
        {
          endSelect(e);
          e.printStackTrace();
          risultato = new Vector();
        }
        rs = null;
        durata = System.currentTimeMillis() - inizio;
      }
    }
    return risultato;
  }

  /**
   * Follows the same two phases as the overload with a year argument, and also prints both
   * statements and their timings to standard output.
   */
  public Vector ricercaParolechiave(Vector parole)
  {
    Vector risultato = new Vector();
    ResultSet rs = null;
    int dim = 0;
    String annoStr = app.toString();
    int annoInt = Integer.parseInt(annoStr);
    int annoCorrente = Calendar.getInstance().get(Calendar.YEAR);

    String sql = "";
    if ( parole != null && parole.size() >0)
    {
      dim = parole.size();
      long inizio = System.currentTimeMillis();
      if ( annoInt == (annoCorrente - 1) )
          sql = "select key from keywordliterals where ";
      if ( annoInt == annoCorrente )
    	  sql = "select key from keywordliterals1 where ";

      Enumeration enumParole = parole.elements();
      while(enumParole.hasMoreElements())
      {
      	enumParole.nextElement();
      	sql += "keyword = ? OR ";
      }

      String stat1KW = sql.substring(0, sql.length()-4);
      Vector chiavi = new Vector();
      rs = null;
      System.out.println("stat1 " + stat1KW);
      try
      {
        setPreparedStatement(stat1KW, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        int indice = 1;
        Enumeration enumValori = parole.elements();
        while (enumValori.hasMoreElements())
        {
          prepStmt.setString(indice++, (String)enumValori.nextElement());
        }
        rs = execute();
        if (rs != null)
        {
          while (rs.next())
          {
            chiavi.add(new Double(rs.getDouble("key")));
          }
        }
        endSelect();
      }
      catch (SQLException e)
      {
        endSelect(e);
        e.printStackTrace();
        chiavi = new Vector();
      }
      rs = null;
      long durata = System.currentTimeMillis() - inizio;
      System.out.println("primo select: " + durata);

      inizio = System.currentTimeMillis();
      if (chiavi.size() > 0)
      {
    	String stat2 = "";
        Enumeration enumChiavi = chiavi.elements();
        while (enumChiavi.hasMoreElements())
        {
          String chiave = ((Double)enumChiavi.nextElement()).toString();
          if ( annoInt == (annoCorrente - 1) )
        	  stat2 = stat2 + "select cn8code from keywordcodes where key = '"+chiave+"' INTERSECT ";
          if ( annoInt == annoCorrente )
        	  stat2 = stat2 + "select cn8code from keywordcodes1 where key = '"+chiave+"' INTERSECT ";
        }
        // toglie l'ultimo " INTERSECT "
        if ( stat2.length() > 10 )
        {
        	stat2 = stat2.substring(0, stat2.length()-10);
        }
        String stat2Order = stat2 + " order by cn8code";
        rs = null;
        System.out.println("stat2 " + stat2Order);
        try
        {
          setPreparedStatement(stat2Order, Costanti.CONNESSIONE_DATABASE_SERVIZIO);
          rs = execute();
          if (rs != null)
          {
            while (rs.next())
            {
              risultato.add(StringUtility.filtraSpazi(rs.getString("cn8code")));
            }
          }
          endSelect();
        }
        catch (SQLException e)
        {
          endSelect(e);
          e.printStackTrace();
          risultato = new Vector();
        }
        rs = null;
        durata = System.currentTimeMillis() - inizio;
        System.out.println("seconda select " + durata);
      }
    }
    return risultato;
  }

  /**
   * Collects the distinct validfrom years first, then appends each validto year not yet present;
   * validfrom {2020, 2021} and validto {2021, 2022} give [2020, 2021, 2022]. The order is not
   * sorted.
   */
  public Vector getAnniNomenclature()
  {
    System.out.println("DBTesti::getAnniNomenclature");
    Vector anni = new Vector();
    ResultSet rs = null;
    try
    {
      Integer anno;
      setPreparedStatement("select distinct validfrom from officialtext", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      rs = execute();
      if (rs != null)
      {
        while (rs.next())
        {
          anni.add(new Integer(rs.getInt("validfrom")));
        }
      }
      setPreparedStatement("select distinct validto from officialtext", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      rs = execute();
      if (rs != null)
      {
        while (rs.next())
        {
          anno = new Integer(rs.getInt("validto"));
          if (!anni.contains(anno)) anni.add(anno);
        }
      }
      endSelect();
    }
    catch (SQLException e)
    {
      endSelect(e);
      // A failure in either query returns an empty vector rather than a partial one.
      anni = new Vector();
    }
    rs = null;
    return anni;
  }


  /**
   * A null code is invalid. When the cached official texts hold the same year, the check runs in
   * memory with controllaCodice. Otherwise officialtext is queried for the formatted code with
   * validfrom <= year <= validto, both bounds inclusive. This method never loads the cache.
   */
  public boolean isCodValid(Integer anno, String codice)
  {
    int annoInt = anno.intValue();
    boolean valido = false;
    ResultSet rs = null;

    if (codice != null)
    {
      String codiceFiltrato = StringUtility.filtraSpazi(codice);
      if (vectorTestiUfficiali != null && annoInt == vectorTestiUfficiali.getAnnoValidita())
      {
        valido = vectorTestiUfficiali.controllaCodice(codiceFiltrato);
      }
      else
      {
        String codiceFormattato = preparaCodice(codiceFiltrato);
        try
        {
          setPreparedStatement("select cn8code from officialtext where cn8code =? and validfrom <=? and validto >=?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
          prepStmt.setString(1, codiceFormattato);
          prepStmt.setInt(2, annoInt);
          prepStmt.setInt(3, annoInt);
          rs = execute();
          if (rs != null && rs.next()) valido = true;
          endSelect();
        }
        catch (SQLException e)
        {
          endSelect(e);
          valido = false;
        }
        rs = null;
      }
    }
    return valido;
  }



  /**
   * True only when the first row for the code valid in that year has a suqualifier that is not
   * null, not empty and not "ZZZ". A null code or an SQLException gives false.
   */
  public boolean hasUnitaSupplementareDBTesti(Integer anno, String codice)
  {
    int annoInt = anno.intValue();
    boolean presente = false;
    ResultSet rs = null;
    String suQualifier = null;

    if (codice != null)
    {
      try
      {
        setPreparedStatement("select suqualifier from officialtext where cn8code =? and validfrom <=? and validto >=?", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        prepStmt.setString(1, preparaCodice(codice));
        prepStmt.setInt(2, annoInt);
        prepStmt.setInt(3, annoInt);
        rs = execute();
        if (rs != null && rs.next())
         {
           suQualifier = rs.getString("suqualifier");
           if (suQualifier != null && !suQualifier.equals("ZZZ") && !suQualifier.equals(""))
           { // c'è unità supplementare
             presente = true;
           }
         }
        endSelect();
      }
      catch (SQLException e)
      {
        endSelect(e);
      }
    }
    return presente;
  }

  /**
   * Reuses the cache when its year matches; otherwise caricaVettori reloads both caches, so the
   * official-text cache also moves to the new year. It returns null if the load failed.
   */
  public VectorDiRicerca getTestiAutoesplicativi(int anno)
  {
    VectorDiRicerca vector = null;
    if (vectorTestiAuto != null && anno == vectorTestiAuto.getAnnoValidita())
    {
      vector = vectorTestiAuto;
    }
    else
    {
      caricaVettori(anno);
      vector = vectorTestiAuto;
    }
    return vector;
  }

  /**
   * Mirrors getTestiAutoesplicativi; a reload here also replaces the self-explanatory cache.
   */
  public VectorDiRicerca getTestiUfficiali(int anno)
  {
    VectorDiRicerca vector = null;
    if (vectorTestiUfficiali != null && anno == vectorTestiUfficiali.getAnnoValidita())
    {
      vector = vectorTestiUfficiali;
    }
    else
    {
      caricaVettori(anno);
      vector = vectorTestiUfficiali;
    }
    return vector;
  }





  /**
   * Runs one query over officialtext left-joined to unitqualifiers, ordered by offkey. Year 1000
   * loads every row; any other year loads only rows valid in that year. Each row becomes a
   * TestoUfficiale, and rows with a description become a TestoAutoEsplicativo. The new vectors
   * replace the caches only after a complete read, and both caches become null on failure.
   */
  private void caricaVettori(int anno)
  {
    ResultSet rs = null;

    String codice;
    String description;
    String footnoteRef;
    String selected;
    String literal;
    String validFrom;
    String validTo;

    VectorDiRicerca nuoviTestiUfficiali = new VectorDiRicerca(anno);
    VectorDiRicerca nuoviTestiAuto = new VectorDiRicerca(anno);
    try
    {
      // anno 1000: tutti i testi senza filtro di validità
      if (anno == 1000)
      {
        setPreparedStatement("select cn8code, description, footnoteref, isneworchanged, offkey, selected, " +
                                         "literal, validfrom, validto from officialtext left join unitqualifiers " +
                                         "on officialtext.suqualifier = unitqualifiers.isocode ORDER BY offkey", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
      }
      else
      {
        setPreparedStatement("select cn8code, description, footnoteref, isneworchanged, offkey, selected, " +
                                         "literal, validfrom, validto from officialtext left join unitqualifiers " +
                                         "on officialtext.suqualifier = unitqualifiers.isocode where ((validfrom <= ?) and (validto >= ?)) ORDER BY offkey", Costanti.CONNESSIONE_DATABASE_SERVIZIO);
        prepStmt.setInt(1, anno);
        prepStmt.setInt(2, anno);
      }
      rs = execute();
      if (rs != null)
      {
        while (rs.next())
        {
          codice = StringUtility.filtraSpazi(rs.getString("cn8code"));
          literal = rs.getString("literal");
          footnoteRef = rs.getString("footnoteref");
          // TestoUfficiale always receives selected as null; it is set only afterwards, for the
          // self-explanatory text.
          selected = null;
          validFrom = rs.getString("validfrom");
          validTo = rs.getString("validto");
          TestoUfficiale testoUfficiale = new TestoUfficiale(codice,
                              rs.getString("description"),
                              literal, footnoteRef, rs.getString("isneworchanged"),
                              selected, validFrom, validTo,
                              rs.getString("offkey"  ));

          nuoviTestiUfficiali.add(testoUfficiale);
          // When the selected column is true, the self-explanatory text records the row's offkey;
          // otherwise it records null.
          if (rs.getBoolean("selected") == true) selected = rs.getString("offkey");
          description = rs.getString("description");
          // Descriptions that are null, empty or a single space produce no self-explanatory entry.
          if (description != null && !description.equals("") && !description.equals(" "))
          {
            TestoAutoEsplicativo testoAutoesplicativo = new TestoAutoEsplicativo(codice,
                                          description, literal, validFrom, validTo, selected);
            nuoviTestiAuto.add(testoAutoesplicativo);
          }
        }
      }
      endSelect();
      vectorTestiUfficiali = nuoviTestiUfficiali;
      vectorTestiAuto = nuoviTestiAuto;
    }
    catch (SQLException e)
    {
      endSelect(e);
      vectorTestiUfficiali = null;
      vectorTestiAuto = null;
    }
    rs = null;
  }

  /**
   * Inserts a space after the 4th and 6th characters, so "84713000" becomes "8471 3000" and then
   * "8471 30 00". "123456" becomes "1234 56", a code of four or fewer characters is returned
   * unchanged, and a null code throws NullPointerException.
   */
  private String preparaCodice(String codice)
  {
    String risultato = codice;
    if (risultato.length() > 4)
    {
      risultato = risultato.substring(0,4) + " " + risultato.substring(4,risultato.length());
      if (risultato.length() > 7)
      {
        risultato = risultato.substring(0,7) + " " + risultato.substring(7,risultato.length());
      }
    }
    return risultato;
  }
}
